/*
 * Concrete IdentifiedBase subclass that only passes its string id through.
 */
package unnamed

internal class IdentifiedItem(id: String) : IdentifiedBase(id)
