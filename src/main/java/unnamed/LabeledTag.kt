/*
 * Marks LocationFix metadata that carries a text label.
 */
package unnamed

interface LabeledTag : LocationFix.Meta {
    val label: String
}
