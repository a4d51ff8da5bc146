package ixvelio.app.remove.screen.anime.effects

import app.base.BaseActivity

class EffectSelectionActivity : BaseActivity()
