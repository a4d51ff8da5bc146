/*
 * Shows the activity_super_erase_onboarding layout after BaseActivity's own onCreate setup, and
 * holds no state or logic of its own.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import ixvelio.app.remove.R
import app.base.BaseActivity

class SuperEraseOnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_erase_onboarding)
    }
}
