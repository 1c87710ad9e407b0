package app.itemlist

/** What the main list screen shows besides its rows. */
data class ItemsListUiState(
    val dialog: ItemsListDialog = NoDialog,
)

/** The dialog the main list screen shows, if any. */
sealed interface ItemsListDialog

/** No dialog is shown. */
object NoDialog : ItemsListDialog

/** The exit confirmation. */
object ExitDialog : ItemsListDialog
