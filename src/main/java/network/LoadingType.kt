package network

/** Which text the enhance screen's loading dialog shows. */
sealed class LoadingType

/** The server is enhancing the image. */
object EnhancingLoading : LoadingType()

/** The enhanced image is being finished (faces applied, saved). */
object FinishingLoading : LoadingType()
