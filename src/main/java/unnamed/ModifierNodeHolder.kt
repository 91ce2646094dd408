/*
 * Modifier element that exposes a mutable node of type N.
 */
package unnamed

import androidx.compose.ui.Modifier

internal abstract class ModifierNodeHolder<N : Modifier.Node> : Modifier.Element {
    abstract var node: N
}
