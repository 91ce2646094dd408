package unnamed

/**
 * A data class, so instances with equal colors compare equal.
 */
data class ContextMenuColors(
    val backgroundColor: L90,
    val textColor: L90,
    val iconColor: L90,
    val disabledTextColor: L90,
    val disabledIconColor: L90,
)
