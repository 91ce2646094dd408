package unnamed

import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Region

/**
 * yx_beacon's ranging setup: the iBeacon frame layout as the default parser, and one region that
 * matches every beacon.
 */
object BeaconConfig {
    private const val IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"
    private val region = Region("yx_beacon.ranging", null, null, null)

    fun defaultParsers(): List<BeaconParser> = listOf(BeaconParser().setBeaconLayout(IBEACON_LAYOUT))

    fun rangingRegion(): Region = region
}
