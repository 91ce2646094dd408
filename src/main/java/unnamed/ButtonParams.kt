package unnamed

/** The texts of a design-system list row: its title and the value shown in its slot. */
sealed interface ButtonParams {
    data class ButtonTitle(val title: String) : ButtonParams

    data class ButtonSlot(val text: String) : ButtonParams
}
