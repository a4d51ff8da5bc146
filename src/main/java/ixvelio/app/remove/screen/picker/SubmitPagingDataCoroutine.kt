/*
 * Submits empty paging data to clear the picker controller's items.
 */
package ixvelio.app.remove.screen.picker

import androidx.paging.PagingData

suspend fun submitPagingData(activity: ImagePickerActivity) {
    activity.imagePickerController
        .submitData(PagingData.empty())
}
