package unnamed

/** The control at the end of an action row of the design system. */
sealed interface DsActionModel {
    /** A chevron: the row opens another screen. */
    data object Chevron : DsActionModel
}
