/*
 * A ContentHolder that is also notified whenever the Compose focus state changes.
 */
package unnamed

import androidx.compose.ui.focus.FocusState

interface FocusStateListener : ContentHolder {
    fun onFocusStateChanged(focusState : FocusState)
}
