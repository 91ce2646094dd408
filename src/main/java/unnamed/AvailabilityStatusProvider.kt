/*
 * Supplies an Availability value on each provide() call.
 */
package unnamed

internal interface AvailabilityStatusProvider {
    fun provide(): Availability
}
