package app.banner

import com.lyft.kronos.KronosClock

/** The home banners' store, dated by the trusted Kronos clock (a Koin single). */
class BannerRepository(val clock: KronosClock)
