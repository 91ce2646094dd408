/*
 * Defines a single hook that writes settings into Compose FocusProperties.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties

internal interface FocusPropertiesApplier {
    fun applyFocusProperties(focusProperties: FocusProperties)
}
