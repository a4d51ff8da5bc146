/*
 * The two qualities a saved result can use.
 */
package app.remove.editor

/** Quality a result is saved in: BEST (full resolution, PRO) or HIGH. */
enum class ImageQuality {
    BEST,
    HIGH,
}
