package app.base

import android.net.Uri
import app.state.PickState

suspend fun processProfilePhoto(vm :PremiumViewModel,uri: Uri){
    vm.billingChannel.send(PickState.ProcessingPickImage)
    try {
        // Loads with a fixed maximum dimension of 5500; the load result is ignored.
        vm.getBitmapHandler()
            .loadBitmap(uri,5500, vm.getBitmapHandler().tempFile())
        vm.billingChannel.send(PickState.ProcessPickProfilePhoto)
    }catch (e:Exception){
        vm.billingChannel.send(PickState.ProcessPickFailed)
    }


}
