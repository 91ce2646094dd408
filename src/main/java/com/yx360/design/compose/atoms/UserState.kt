/*
 * Holds three interaction states, visible only within this module, matching DsButton.State's
 * names.
 */
package com.yx360.design.compose.atoms

internal enum class UserState {
    Default, Pressed, Disabled,
}
