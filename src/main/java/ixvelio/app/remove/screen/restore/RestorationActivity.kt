package ixvelio.app.remove.screen.restore

import app.base.BaseActivity

class RestorationActivity : BaseActivity()
