/*
 * Identity function on Candidate, kept as a single shared INSTANCE of arity 1. MemberLookup passes
 * it to Resolution.selectMostSpecific when it merges candidates that share a key.
 */
package reflect.members

import app.remove.dispatch.Candidate
import kotlin.jvm.internal.Lambda

class MostSpecificSelector(arity: Int) : Lambda<Candidate>(arity), (Candidate) -> Candidate {

    override operator fun invoke(candidate: Candidate): Candidate {
        return candidate
    }

    companion object {
        @JvmField
        val INSTANCE = MostSpecificSelector(1)
    }
}
