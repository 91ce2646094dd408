package unnamed

import android.graphics.drawable.Drawable

/** How a chat is shown: its name and its avatar drawn at the size the subscriber asked for. */
data class ChatDisplayData(
    val name: String,
    val avatar: Drawable,
)
