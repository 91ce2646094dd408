package unnamed

import com.yandex.messaging.ui.chatlist.folders.FolderTabsItem

/** The chat list's folder tabs (FolderTabsViewModel): the tabs in order and the selected tab's index; none before the folders load. */
data class FolderTabsUiState(
    val tabs: List<FolderTabsItem> = emptyList(),
    val currentIndex: Int = 0,
)
