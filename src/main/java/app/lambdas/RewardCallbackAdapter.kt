package app.lambdas

/**
 * Result listener for the fallback ad shown when no rewarded ad is ready: whether or not that ad could be
 * shown, the reward callback gets true, as everywhere else in the rewarded flow (ads off, still loading,
 * failed to show), so the user is never refused the feature for want of an ad. The kind tells the call
 * sites apart (10 limit popup, 11 and 12 AdsController, 13 editor) and does not change what it does.
 */
class RewardCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(shown: Boolean) {
        callback.invoke(true)
    }
}
