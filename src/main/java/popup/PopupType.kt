/*
 * Plain constants with no fields, compared by identity wherever a type is chosen.
 */
package popup

/** The tooltips TooltipPopup can show; each has its own layout and at most one is on screen. */
enum class PopupType {
    SUPER_ERASE_ONBOARDING,
    ENHANCE_SLIDER,
    ANIME_REFRESH,
    /** The remove-object hint, the layout used for any type without its own. */
    REMOVAL,
}
