/*
 * Holds a FocusProperties privately and exposes no members of its own.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties

@java.lang.Deprecated
class FocusPropertiesWrapper(
    private val focusProperties: FocusProperties,
)
