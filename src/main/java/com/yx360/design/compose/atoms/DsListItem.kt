package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома ListItem**. Сепаратор — Default | Compact.
 */
class DsListItem {
    /**
     * Referenced as DsListItem.Divider, a separate type from the DsDivider atom class.
     */
    enum class Divider { Default, Compact }
}
