package app.velrirel

/** Passes the three arguments to the owner's repository and returns its result. */
class ArgsInvokeSuspendLambda(
    private val owner: VelriRelViewModel,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String,
) {
    /**
     * The result is returned unchanged, with no mapping and no error handling.
     */
    suspend fun invoke(): Any? {
        return owner.call.generateVideo(firstArg, secondArg, thirdArg)
    }
}
