package ixvelio.app.remove.screen.restyle

import app.base.BaseActivity

class RestyleActivity : BaseActivity()
