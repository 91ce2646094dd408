/*
 * Builds a fresh FocusTargetModifierNode on every call; nothing is cached or shared.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetModifierNode

object FocusNodeFactory {

    fun create(): FocusTargetModifierNode {
        return FocusTargetModifierNode()
    }

}
