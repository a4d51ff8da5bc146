package state

/** A state of the enhance screen's request and save flow, as the screen reacts to it. */
interface EnhanceState
