/*
 * Reports GMS and HMS availability together and queries both checkers again on each read of
 * result; with no HMS checker, HMS is reported as unavailable with an explanatory message.
 */
package unnamed

internal class ServicesAvailabilityProvider(
    private val gmsAvailabilityProvider: AvailabilityChecker,
    private val hmsAvailabilityProvider: AvailabilityChecker?
) : PlayServicesAvailabilityProvider {
    override val result: ServicesAvailability
        get() {
            val gmsAvailability = gmsAvailabilityProvider.provide()
            val hmsAvailability = hmsAvailabilityProvider?.provide()
                ?: PlayServicesAvailability.Unavailable("HmsAvailabilityProvider is not provided")
            return ServicesAvailability(gmsAvailability, hmsAvailability)
        }
}
