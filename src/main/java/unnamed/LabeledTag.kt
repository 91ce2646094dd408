package unnamed

/**
 * A Meta entry that also exposes a text label.
 */
interface LabeledTag : MetaContainer.Meta {
    val label: String
}
