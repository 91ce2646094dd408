/*
 * Carries the id of a removed map object through IdentifiedBase.
 */
package unnamed

class MapObjectRemovedCommand(id: String) : IdentifiedBase(id)
