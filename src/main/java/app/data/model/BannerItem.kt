/*
 * Lists the app's tools in a fixed order, each with its config id, icon, label and English
 * analytics name. The id is the only source for key, value and deepLink, so renaming an id changes
 * all three and changes what the config must send. Ids from remote config are mapped to entries
 * through the companion, and unknown ids are dropped.
 */
package app.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/**
 * One of the app's tools as the home screen, the service selector and the saved-image popup list
 * it: the id that SERVICES_CONFIG names it by, its icon and its label. Each service id also
 * serves as the key and value that callers match on, and as the service a click opens.
 */
enum class BannerItem(
    val id: String,
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    /** English name, used for analytics. */
    val title: String,
) {
    /**
     * Declaration order is the order of entries, which fromId scans from first to last. Ids must
     * stay unique, or only the first match is ever found.
     */
    REMOVE_OBJECT("remove_object", R.drawable.ic_home_magic_eraser, R.string.service_remove_object, "Remove Object"),
    ONE_TOUCH("one_touch", R.drawable.ic_lightning, R.string.service_one_touch, "One Touch"),
    REMOVE_TEXT("remove_text", R.drawable.auto_ai_tab_remove_text, R.string.service_remove_text, "Remove Text"),
    REMOVE_WIRE("remove_wire", R.drawable.auto_ai_tab_remove_line, R.string.service_remove_wire, "Remove Wire"),
    REMOVE_BACKGROUND("remove_background", R.drawable.ic_home_new_bg, R.string.service_remove_background, "Remove Background"),
    ENHANCE_IMAGE("enhance_image", R.drawable.ic_home_enhance, R.string.service_enhance_image, "Enhance Image"),
    RESTYLE("restyle", R.drawable.ic_home_change_color, R.string.service_restyle, "Restyle"),
    ANIME("anime", R.drawable.ic_ai, R.string.service_anime, "Anime"),
    RESTORATION("restoration", R.drawable.ic_home_enhance_ai, R.string.service_restoration, "Restoration"),
    SKY_WIZARD("sky_wizard", R.drawable.ic_home_sky, R.string.service_sky_wizard, "Sky Wizard"),
    EDITOR("editor", R.drawable.ic_home_freehand, R.string.service_editor, "Photo Editor"),
    PASSPORT_MAKER("passport_maker", R.drawable.ic_face_id, R.string.service_passport_maker, "Passport Maker"),
    ;

    /**
     * key, value and deepLink all return id unchanged, so the three always agree.
     */
    val key: String get() = id

    val value: String get() = id

    /** The service a click on this item opens; the picker and editors are chosen by service id. */
    val deepLink: String get() = id

    /**
     * Example for fromIds: ["anime", "x", 3, "anime"] gives [ANIME]. "x" is unknown. 3 is not a
     * String, so the cast gives null and it matches no entry. distinct drops the second ANIME. A
     * null list gives an empty list.
     */
    companion object {
        /** The item for a service id from the remote config, or null for an id this build does not know. */
        @JvmStatic
        fun fromId(id: String?): BannerItem? = entries.firstOrNull { it.id == id }

        /** Maps config ids to items in order, dropping unknown ids and repeats. */
        @JvmStatic
        fun fromIds(ids: List<*>?): List<BannerItem> =
            ids.orEmpty().mapNotNull { fromId(it as? String) }.distinct()
    }
}
