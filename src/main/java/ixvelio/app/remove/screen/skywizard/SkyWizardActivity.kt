package ixvelio.app.remove.screen.skywizard

import app.base.BaseActivity

class SkyWizardActivity : BaseActivity()
