/*
 * Maps true to On and false to Off; never Indeterminate.
 */
package unnamed

import androidx.compose.ui.state.ToggleableState

internal fun toToggleableState(value: Boolean) = if (value) ToggleableState.On else ToggleableState.Off
