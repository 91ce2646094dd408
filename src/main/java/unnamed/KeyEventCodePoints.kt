package unnamed

import android.view.KeyEvent

/** The Unicode character (with the COMBINING_ACCENT flag for dead keys) that [event] produces. */
internal fun unicodeCodePoint(event: KeyEvent): Int = event.unicodeChar
