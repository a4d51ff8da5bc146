/*
 * Reads the six service-id lists of the remote config and passes them positionally, so their order
 * here must match the AvailableServices constructor's parameters.
 */
package app.mapping

import app.data.model.AvailableServices
import ixvelio.app.remove.data.ServicesConfig

/** Turns the remote SERVICES_CONFIG into the app's [AvailableServices]; a missing list becomes empty. */
object ServicesMapper {
    fun map(config: ServicesConfig): AvailableServices {
        // A null block, not just a null list, also gives six empty lists.
        val ids = config.availableServices
        // ArrayList copies each list, so later changes to the config's lists do not reach the
        // result.
        return AvailableServices(
            ArrayList(ids?.services.orEmpty()),
            ArrayList(ids?.homeTopBannerServices.orEmpty()),
            ArrayList(ids?.selectorServices.orEmpty()),
            ArrayList(ids?.savedSuccessPopupServices.orEmpty()),
            ArrayList(ids?.homeTier1Services.orEmpty()),
            ArrayList(ids?.homeTier2Services.orEmpty()),
        )
    }
}
