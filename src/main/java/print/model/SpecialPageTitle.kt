package print.model

/**
 * The title of a special page and the update stamp it was read at, which an update of the title
 * (AldaVelUpdateTitleRequest) sends back.
 */
data class SpecialPageTitle(
    val title: String,
    val lastUpdate: Long,
)
