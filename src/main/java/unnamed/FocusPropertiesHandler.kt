/*
 * Content holder that can write settings into Compose FocusProperties.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties

internal interface FocusPropertiesHandler : ContentHolder {
	fun applyFocusProperties(focusProperties: FocusProperties)
}
