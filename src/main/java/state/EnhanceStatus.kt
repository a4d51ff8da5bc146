/*
 * An enum that implements EnhanceState, so each step can travel wherever an EnhanceState is
 * expected. Its ordinals and the order of values() follow the declaration order.
 */
package state

/**
 * The steps of the enhance screen: the server request (ENHANCING, ENHANCED, ENHANCE_FAILED,
 * NETWORK_ERROR), nothing going on (INITIAL, IDLE), saving the result (SAVING, SAVE_FAILED,
 * CANCELLED, SAVED), and the face models (NO_FACES_DETECTED, FACES_RESET).
 */
enum class EnhanceStatus : EnhanceState {
    ENHANCING,
    ENHANCED,
    ENHANCE_FAILED,
    NETWORK_ERROR,
    INITIAL,
    IDLE,
    SAVING,
    SAVE_FAILED,
    CANCELLED,
    SAVED,
    NO_FACES_DETECTED,
    FACES_RESET,
}
