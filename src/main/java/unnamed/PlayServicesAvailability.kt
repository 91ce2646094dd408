package unnamed

/** Whether a mobile services location client can be used, and why not. */
sealed class PlayServicesAvailability {
    object Available : PlayServicesAvailability() {
        override fun toString(): String = "Available"
    }

    data class Unavailable(val reason: String?) : PlayServicesAvailability()
}

/** The availability of Google (gms) and Huawei (hms) mobile services. */
data class ServicesAvailability(
    val gms: PlayServicesAvailability,
    val hms: PlayServicesAvailability,
)

/** Checks one mobile services kind. */
internal interface AvailabilityChecker {
    fun provide(): PlayServicesAvailability
}

/** Tells both availabilities, read anew on each access. */
internal interface PlayServicesAvailabilityProvider {
    val result: ServicesAvailability
}

/** A fused (mobile services) location source. */
internal interface FusedLocationProvider {
    fun getLocationObservable(config: ru.yandex.taxi.locationsdk.core.api.ProviderConfig.Fused):
        io.reactivex.Observable<ru.yandex.taxi.locationsdk.core.api.Location.InputLocation.AndroidLocation>
}
