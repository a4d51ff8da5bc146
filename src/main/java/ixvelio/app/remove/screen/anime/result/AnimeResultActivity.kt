package ixvelio.app.remove.screen.anime.result

import app.base.BaseActivity

class AnimeResultActivity : BaseActivity()
