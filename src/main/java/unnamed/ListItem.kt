package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An entry of the profile's banner list: a banner with an icon, the disk-space banner, or content
 * the host draws itself (inside the card, or detached from it).
 */
sealed interface ListItem {
    /** The item's test tag in the banner list: its action id; custom content, which has none, its kind. */
    val id: String
        get() = when (this) {
            is Banner -> actionId
            is Disk -> actionId
            is Custom -> "CUSTOM"
        }

    data class Banner(
        val title: String,
        val message: String,
        val icon: IconResource,
        val actionId: String,
    ) : ListItem

    data class Disk(
        val usedBytes: Long,
        val totalBytes: Long,
        val label: String,
        val actionId: String,
    ) : ListItem

    data class Custom(
        val detached: Boolean,
        val content: @Composable (Modifier) -> Unit,
    ) : ListItem
}
