/*
 * Forwards the given press to the interaction source through its suspending emit.
 */
package app.dispatch

suspend fun requestSuspend(
    nestedReq : androidx.compose.foundation.interaction.MutableInteractionSource,
    request : androidx.compose.foundation.interaction.PressInteraction.Press,
    ){nestedReq.emit(request)
   }
