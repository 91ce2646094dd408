package unnamed

import android.graphics.drawable.Drawable

/** How a user is shown: the display name and the avatar drawn at the size the subscriber asked for. */
data class DisplayUserData(
    val displayName: String,
    val avatar: Drawable,
)
