package ixvelio.app.remove.screen.removebg.editbackground

import app.ads.AdsController
import data.RemoveBgRepository

/** What the change-background screen works with besides its view model: the cut-out files and the rewarded ads of the free save. */
class BackgroundEditDependencies(
    val removeBgRepository: RemoveBgRepository,
    val adsController: AdsController,
)
