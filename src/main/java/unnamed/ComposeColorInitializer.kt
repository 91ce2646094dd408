/*
 * init returns a callback that takes an androidx.compose.ui.graphics.e value.
 */
package unnamed

interface ComposeColorInitializer {

    fun init(): (androidx.compose.ui.graphics.e) -> Unit
}
