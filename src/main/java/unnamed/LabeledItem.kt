/*
 * Exposes two optional strings, a primary and a secondary text.
 */
package unnamed

interface LabeledItem {
  val primaryText: String?
  val secondaryText: String?
}
