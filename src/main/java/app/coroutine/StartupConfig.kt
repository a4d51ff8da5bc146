package app.coroutine

/**
 * The startup flag of the editor settings store: whether the user has unlocked Super Erase (and
 * seen its unlock dialog).
 */
class StartupConfig(val superEraseUnlocked: Boolean)
