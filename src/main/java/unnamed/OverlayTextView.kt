package unnamed

import android.content.Context
import android.widget.TextView

/**
 * The text view of the overlay bubbles.
 */
class OverlayTextView(context: Context) : TextView(context)
