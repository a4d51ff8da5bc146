/*
 * The two tabs of an AI-effect result screen: image and video.
 */
package app.velrirel

/** Which result an AI-effect screen shows: the still image or the generated video (its tab). */
enum class MediaType {
    IMAGE,
    VIDEO,
}
