package unnamed

import androidx.compose.ui.focus.FocusTargetNode

object FocusNodeFactory {

    /**
     * Returns a new FocusTargetNode on every call; nodes are never reused.
     */
    fun create(): FocusTarget {
        return FocusTargetNode()
    }

}
