package app.ui.delegates

/**
 * A list row that stands for an empty or failed list: its icon, message, whether it offers the
 * action button and whether it fills the list.
 */
interface EmptyViewModel : UniqueContent {
    val icon: Int?
    val message: String
    val isFullScreen: Boolean
    val isShowButton: Boolean
}
