/*
 * Pairs a MapObjectData payload with an id passed to IdentifiedBase.
 */
package unnamed

class IdentifiedDataEvent(id: String, val data: MapObjectData): IdentifiedBase(id)
