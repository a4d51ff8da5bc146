package app.filter

/** A coroutine frame of the first kind that SafeCastFunction.CAST_TO_ELEMENT_A picks out. */
interface CoroutineElementA

/** A coroutine frame of the second kind that SafeCastFunction.CAST_TO_ELEMENT_B picks out. */
interface CoroutineElementB
