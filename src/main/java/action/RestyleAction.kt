package action

/**
 * What the restyle screen applies: no style ([restyle.RestyleNone]) or a named style
 * ([restyle.RestyleStyle]).
 */
abstract class RestyleAction
