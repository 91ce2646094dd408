/*
 * Internal identifiers for three slots: tabs, divider and indicator.
 */
package com.yx360.design.compose.atoms.tabs

internal enum class TabSlots {
    Tabs,
    Divider,
    Indicator,
}
