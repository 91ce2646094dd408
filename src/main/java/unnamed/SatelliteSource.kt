package unnamed

/** One GNSS satellite as the status reports it. */
data class GnssSatellite(
    val constellationType: Int,
    val svid: Int,
    val cn0DbHz: Float,
    val elevationDegrees: Float,
    val azimuthDegrees: Float,
    val hasEphemerisData: Boolean,
    val hasAlmanacData: Boolean,
    val usedInFix: Boolean,
    val carrierFrequencyHz: Float?,
)

/** A snapshot of the satellites the GNSS engine sees. */
abstract class SatelliteSource {
    abstract fun satellites(): List<GnssSatellite>
}

/** The latest satellite snapshot, and the stream of them. */
interface SatelliteStatusProvider {
    val state: SatelliteSource?

    fun observeStatus(): io.reactivex.Observable<SatelliteSource>
}
