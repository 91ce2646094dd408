/*
 * Holds an optional slot style and an optional composable content lambda that takes a String.
 */
package unnamed

import androidx.compose.runtime.Composable

class ComposableSlots {
    var style: SlotStyle? = null
    var content: (@Composable (String) -> Unit)? = null
}
