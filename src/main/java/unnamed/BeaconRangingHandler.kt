/*
 * Bridges AltBeacon ranging to a Flutter event stream. onListen configures beacon parsers from
 * optional layout strings, observes the ranging region's LiveData of ranged beacons and starts
 * ranging. Each emitted beacon collection is turned into a list of plain maps and sent to the
 * sink. onCancel stops ranging and detaches the observers. The started flag is shared by start and
 * stop, so a second listen tears down the first before it registers again.
 */
package unnamed

import android.content.Context
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.flutter.plugin.common.EventChannel

class BeaconRangingHandler(
    private val context: Context,
    private val beaconManager: BeaconManager,
    private val lifecycleOwner: LifecycleOwner
) : EventChannel.StreamHandler {
    /**
     * True only between a completed startRanging and the next stopRanging, so stopping twice or
     * before any start does nothing.
     */
    private var started = false

    /**
     * The observer holds the sink passed at listen time, and every collection it receives goes to
     * that sink.
     */
    private fun createBeaconObserver(sink: EventChannel.EventSink?): Observer<Collection<Beacon>> {
        return Observer { data -> sendBeaconData(sink, data) }
    }

    private fun sendBeaconData(sink: EventChannel.EventSink?, data: Collection<Beacon>) {
        // Identifiers that a beacon lacks become null. For example, a beacon with two identifiers
        // gets uuid and major, and minor is null.
        val beacons = data.map { beacon ->
            val idArray = beacon.identifiers
            val uuid = if (idArray.isNotEmpty()) {
                beacon.id1.toString()
            } else {
                null
            }
            val major = if (idArray.size > 1) {
                beacon.id2.toString()
            } else {
                null
            }

            val minor = if (idArray.size > 2) {
                beacon.id3.toString()
            } else {
                null
            }

            // Infinite distance is sent as -1.0, so the derived fields become -100.0 for cm and
            // -1000.0 for mm.
            val distanceInM = if (beacon.distance.isInfinite()) {
                -1.0
            } else {
                beacon.distance;
            }

            mapOf(
                "uuid" to uuid,
                "firstCycleDetectionTimestamp" to beacon.firstCycleDetectionTimestamp,
                "lastCycleDetectionTimestamp" to beacon.lastCycleDetectionTimestamp,
                "major" to major,
                "minor" to minor,
                "address" to beacon.bluetoothAddress,
                "manufacturer" to beacon.manufacturer,
                "bluetoothName" to beacon.bluetoothName,
                "distanceInMeters" to distanceInM,
                "distanceInCm" to distanceInM * 100,
                "distanceInMm" to distanceInM * 1000,
                "rssi" to beacon.rssi,
                "txPower" to beacon.txPower
            )
        }
        // With a null sink the converted list is dropped.
        sink?.success(beacons)
    }

    private fun startRanging(sink: EventChannel.EventSink?, parsers: List<String>?) {
        // Without BLE support the stream gets one error event, and nothing is configured or
        // started.
        if (!BluetoothSupport.isBluetoothLeSupported(context)) {
            sink?.error(
                    "KotlinBeaconPlugin", "Device does not support the functionality of the plugin", "RangingStreamHandler"
            )
            return
        }

        // Restarting first stops the previous ranging and removes its observers, so two observers
        // never feed the same region.
        if (started) {
            stopRanging()
        }

        // Parsers are replaced on every start. A null list uses the defaults, and each given
        // string is a beacon layout.
        beaconManager.beaconParsers.clear()
        if (parsers == null) {
            beaconManager.beaconParsers.addAll(BeaconConfig.defaultParsers())
        } else {
            val listParsers = parsers.map { BeaconParser().setBeaconLayout(it) }
            beaconManager.beaconParsers.addAll(listParsers)
        }

        val region = beaconManager.getRegionViewModel(BeaconConfig.rangingRegion());
        // The observer is bound to lifecycleOwner, so LiveData delivers only while that owner is
        // active.
        region.rangedBeacons.observe(lifecycleOwner, createBeaconObserver(sink))
        beaconManager.startRangingBeacons(BeaconConfig.rangingRegion())
        started = true
    }

    fun stopRanging() {
        // Detaches the observers from both rangedBeacons and regionState for lifecycleOwner after the region is
        // stopped.
        if (!started) return
        val region = beaconManager.getRegionViewModel(BeaconConfig.rangingRegion())
        beaconManager.stopRangingBeacons(BeaconConfig.rangingRegion())
        region.rangedBeacons.removeObservers(lifecycleOwner)
        region.regionState.removeObservers(lifecycleOwner)
        started = false
    }

    override fun onCancel(arguments: Any?) {
        stopRanging()
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // Non-list arguments give null and therefore the default parsers. A non-String element
        // throws ClassCastException during the cast.
        startRanging(events, (arguments as? List<*>)?.map { it as String })
    }
}
