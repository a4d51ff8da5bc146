/*
 * Names which anime job a retry should run again.
 */
package app.velrirel

/** The anime job that failed, so a retry repeats that job: the image transform or the video. */
enum class RetryPolicy {
    GENERATE_VIDEO,
    TRANSFORM_IMAGE,
}
