/*
 * Defines a concrete IdentifiedBase subclass that passes only its id to the base constructor.
 */
package unnamed

class IdentifiedEntry(id: String) : IdentifiedBase(id)
