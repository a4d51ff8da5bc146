package app.base

import app.coroutine.PreferenceHelper

/**
 * The stored usage counter (the count of free-tier saves) that counterUpdateCoroutine publishes to
 * the view model's counterState; a blocking preferences read, so it is called on the IO dispatcher.
 */
fun loadCounter(viewModel: PremiumViewModel): Int = PreferenceHelper.getUsageCount()
