package ixvelio.app.remove.screen.home.service.model

/**
 * One home service section (HOME_USECASES_CONFIG): a titled row of use cases, with an optional
 * badge text ("" for none).
 */
data class HomeServiceItem(
    val id: String,
    val title: String,
    val items: List<HomeServiceUseCaseItem>,
    val badge: String,
)
