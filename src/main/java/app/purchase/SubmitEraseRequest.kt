/*
 * Forwards an erase request to the API service, copying each field of the model into the parameter
 * of the same name.
 */
package app.purchase

import ixvelio.app.remove.network.model.EraseObjectModel

/**
 * Returns whatever the service call returns; nothing is caught here.
 */
suspend fun CacheManager.submitEraseRequest(eraseObjectModel: EraseObjectModel) =
    apiService.erase(
        invokeSd = eraseObjectModel.invokeSd, sessionId = eraseObjectModel.sessionId,
        originalImage = eraseObjectModel.originalImage,
        maskBase = eraseObjectModel.maskBase,
        maskBrush = eraseObjectModel.maskBrush,
        maskObjects = eraseObjectModel.maskObjects,
        originalSessionId = eraseObjectModel.originalSessionId,
        maskWire = eraseObjectModel.maskWire,
        maskText = eraseObjectModel.maskText
    )
