/*
 * States are matched by ordinal, so declaration order is part of the contract with the screen that
 * handles them.
 */
package app.state

/**
 * Progress of a picked image through a tool's pre-processing (PremiumViewModel.process* ->
 * BaseActivity.handlePickupImageState). Declaration order is the ordinal that
 * handlePickupImageState switches on: 0 is the in-progress state, 1 to 11 the per-tool done
 * states, then failure and cancel.
 */
enum class PickState : ResultState {
    ProcessingPickImage,
    ProcessPickObjectRemovalDone,
    ProcessPickRemoveWireDone,
    ProcessPickRemoveTextDone,
    ProcessPickEnhanceDone,
    ProcessPickRestyleDone,
    ProcessPickAnimeDone,
    ProcessPickRemoveBackgroundDone,
    ProcessPickEditor,
    ProcessPickProfilePhoto,
    ProcessPickSkyWizardDone,
    ProcessPickRestorationDone,
    /**
     * Ordinal 12; adding a constant above it shifts this and every later ordinal the handler
     * matches.
     */
    ProcessPickFailed,
    ProcessPickCancelled,
}
