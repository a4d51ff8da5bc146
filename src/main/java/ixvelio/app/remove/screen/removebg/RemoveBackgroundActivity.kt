package ixvelio.app.remove.screen.removebg

import app.base.BaseActivity

class RemoveBackgroundActivity : BaseActivity()
