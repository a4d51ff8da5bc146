/*
 * Starts the app by inflating the splash layout and then running three coroutines on the
 * activity's lifecycleScope: two observer routines, and the view model's splash flow, which
 * receives the activity itself.
 */
package ixvelio.app.remove.screen.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.splash.SplashViewModel
import app.splash.observeState
import app.splash.observeUi
import app.splash.splashFlow
import ixvelio.app.remove.databinding.ActivitySplashBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: shows the logo while the splash flow (purchases, daily tasks, ads) runs, then
 * hands on to the screen that the flow chooses.
 */
class SplashScreenActivity : AppCompatActivity() {

    val viewModel: SplashViewModel by viewModel()

    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each runs in its own coroutine, so one that suspends does not hold up the others, and
        // all are cancelled when the activity is destroyed.
        lifecycleScope.launch { observeState() }
        lifecycleScope.launch { observeUi() }
        lifecycleScope.launch { viewModel.splashFlow(this@SplashScreenActivity) }
    }
}
