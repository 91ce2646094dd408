// Stand-in for the AltBeacon library (org.altbeacon:android-beacon-library, an AAR, not on the
// class path). Ranging needs the Bluetooth radio, a device, so this is a plain stand-in: regions
// are ranged, but no beacon is ever seen.
package org.altbeacon.beacon

import android.content.Context
import androidx.lifecycle.MutableLiveData

class Identifier private constructor(private val value: String) {
    override fun toString(): String = value

    companion object {
        /**
         * Keeps any string as given, unlike the library, which converts identifiers and rejects
         * malformed ones.
         */
        @JvmStatic
        fun parse(value: String) = Identifier(value)
    }
}

class BeaconParser {
    var layout: String? = null
        private set

    fun setBeaconLayout(beaconLayout: String): BeaconParser = apply { layout = beaconLayout }
}

class Beacon(
    val identifiers: List<Identifier>,
    val distance: Double,
    val firstCycleDetectionTimestamp: Long,
    val lastCycleDetectionTimestamp: Long,
    val bluetoothAddress: String?,
    val manufacturer: Int,
    val bluetoothName: String?,
    val rssi: Int,
    val txPower: Int,
) {
    val id1: Identifier get() = identifiers[0]
    val id2: Identifier get() = identifiers[1]
    val id3: Identifier get() = identifiers[2]
}

class Region(val uniqueId: String, val id1: Identifier?, val id2: Identifier?, val id3: Identifier?)

class RegionViewModel {
    val rangedBeacons = MutableLiveData<Collection<Beacon>>()
    val regionState = MutableLiveData<Int>()
}

class BeaconManager private constructor(val context: Context) {
    val beaconParsers: MutableList<BeaconParser> = ArrayList()
    private val viewModels = HashMap<String, RegionViewModel>()
    val rangedRegions: MutableSet<Region> = LinkedHashSet()

    fun getRegionViewModel(region: Region): RegionViewModel = viewModels.getOrPut(region.uniqueId) { RegionViewModel() }

    /**
     * Only records the region; unlike the AltBeacon library, no scan runs, so the region's
     * rangedBeacons never receives a value.
     */
    fun startRangingBeacons(region: Region) {
        rangedRegions.add(region)
    }

    fun stopRangingBeacons(region: Region) {
        rangedRegions.removeAll { it.uniqueId == region.uniqueId }
    }

    companion object {
        private var instance: BeaconManager? = null

        @JvmStatic
        @Synchronized
        fun getInstanceForApplication(context: Context): BeaconManager =
            instance ?: BeaconManager(context.applicationContext).also { instance = it }
    }
}
