package ixvelio.app.remove.screen.editor

import app.base.BaseActivity

class RemoveObjectActivity : BaseActivity()
