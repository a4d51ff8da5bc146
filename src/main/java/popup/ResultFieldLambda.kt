/*
 * Maps a BannerItem to its title; any other argument fails the cast.
 */
package popup

import app.data.model.BannerItem

object ResultFieldLambda : (Any?) -> Any? {

    override fun invoke(arg1: Any?): Any? {
        val bannerItem = arg1 as BannerItem
        return bannerItem.title
    }

}
