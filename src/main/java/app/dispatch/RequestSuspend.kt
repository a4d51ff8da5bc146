package app.dispatch

/**
 * Forwards request to nestedReq.p unchanged, with no checks.
 */
suspend fun requestSuspend(
    nestedReq : t.d0_2,
    request : w.o_2,
    ){nestedReq.p.a(request)
   }
