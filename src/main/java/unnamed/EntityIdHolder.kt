/*
 * Wraps a single WorkGenerationalId in a holder whose id cannot be reassigned.
 */
package unnamed

internal class EntityIdHolder(val id: WorkGenerationalId)
