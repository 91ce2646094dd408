package unnamed

import android.view.KeyCharacterMap
import android.view.KeyEvent

/** Pairs dead-key keystrokes so `^` + `e` composes into `ê`. */
class DeadKeyHandler {
  private var pendingDeadKey: Int? = null

  /** Returns the character for [event], or null while waiting for the next stroke. */
  fun composeKey(event: KeyEvent): Int? {
    val current = unicodeCodePoint(event)
    val isDeadKey = (current and KeyCharacterMap.COMBINING_ACCENT) != 0
    if (isDeadKey) {
      // The mask drops the dead-key flag and keeps the accent. A second dead key replaces the
      // first.
      pendingDeadKey = current and KeyCharacterMap.COMBINING_ACCENT_MASK
      return null
    }
    val dead = pendingDeadKey
    if (dead != null) {
      // Cleared first so the accent applies to one following stroke only.
      pendingDeadKey = null
      val combined = KeyCharacterMap.getDeadChar(dead, current)
      // A result of 0 means the pair does not compose; the accent is dropped and the plain
      // character returned.
      return combined.takeIf { it != 0 } ?: current
    }
    return current
  }
}
