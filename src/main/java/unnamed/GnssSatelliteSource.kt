/*
 * Turns the current GnssStatus snapshot into a list of GnssSatellite values, one per satellite
 * index.
 */
package unnamed

import android.location.GnssStatus
import ru.yandex.taxi.locationsdk.core.log.Logger

internal class GnssSatelliteSource(
    private val gnssStatus: GnssStatus,
    private val logger: Logger
) : SatelliteSource() {
    override fun satellites(): List<GnssSatellite> {
        // Indices run from 0 up to but not including satelliteCount, so a count of zero yields an
        // empty list. The carrier frequency is null for any index where hasCarrierFrequencyHz
        // reports false.
        return (0..<gnssStatus.satelliteCount).map {
            GnssSatellite(
                gnssStatus.getConstellationType(it),
                gnssStatus.getSvid(it),
                gnssStatus.getCn0DbHz(it),
                gnssStatus.getElevationDegrees(it),
                gnssStatus.getAzimuthDegrees(it),
                gnssStatus.hasEphemerisData(it),
                gnssStatus.hasAlmanacData(it),
                gnssStatus.usedInFix(it),
                if (gnssStatus.hasCarrierFrequencyHz(it))
                    gnssStatus.getCarrierFrequencyHz(it)
                else
                    null
            )
        }
    }
}
