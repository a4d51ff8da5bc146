/*
 * Loads a picked profile photo into the temp file with a fixed size limit of 5500. It reports
 * processing, then profile-photo-ready or failed, on the pick-state channel.
 */
package app.base

import android.net.Uri
import app.state.PickState

suspend fun processProfilePhoto(vm :PremiumViewModel,uri: Uri){
    vm.pickStateChannel.send(PickState.ProcessingPickImage)
    try {
        vm.getBitmapHandler()
            .loadBitmap(uri,5500, vm.getBitmapHandler().tempFile())
        vm.pickStateChannel.send(PickState.ProcessPickProfilePhoto)
    }catch (e:Exception){
        vm.pickStateChannel.send(PickState.ProcessPickFailed)
    }


}
