package app.startup

import ixvelio.app.remove.IxveLioApplication

/**
 * The start-up referrer check: looks up the IP country, stores COUNTRY_CODE, then reads the
 * install referrer and registers the device with it (see [StartupInitializer], [ReferrerListener]).
 */
internal suspend fun InstallReferrerCheck(application: IxveLioApplication) = application.StartupInitializer()
