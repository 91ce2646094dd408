package unnamed

/**
 * The title a design-system toolbar shows between its actions.
 */
data class Title(val text: String)
