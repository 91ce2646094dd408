package unnamed

import android.view.KeyEvent

/**
 * Key-up events always return false, so each press counts once.
 */
internal fun KeyEvent.isTypedEvent(): Boolean {
    // A key-down event whose unicode char is not a control character counts as "typed".
    return action == KeyEvent.ACTION_DOWN && !Character.isISOControl(unicodeChar)
}
