/*
 * Command carrying only the id it passes to IdentifiedBase.
 */
package unnamed

internal class MapObjectClearCommand(
    id: String,
) : IdentifiedBase(id)
