/*
 * Keeps car pins, cluster markers and station pins on a map in step with loaded data by acting on
 * messages passed to handleMessage. Much of its work is posted back through the same Handler as
 * follow-up messages. UPDATE messages reconcile the tracked objects against new results, reusing
 * them by key. REFRESH messages redraw the existing objects for new parameters. Both kinds queue
 * PROCEED messages that draw pin batches in repeated passes, plus CLEAN or HIDE messages for
 * objects being dropped. Car and cluster state is guarded by carsLock and station state by
 * stationsLock. clear() marks the instance released, so later messages do nothing.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Message
import com.yandex.mobile.drive.map.content.fueling.Station
import java.lang.ref.WeakReference
import java.util.UUID

internal class MapObjectsHandler(
    private val context: Context,
    private val pinCacheFactory: CarPlacemarkCacheFactory,
    map: DriveMapController,
    private val carsLayer: CarsLayer,
    private val layerStations: MapLayerController,
    private val handler: Handler
) {
    /**
     * Held weakly so this handler does not keep the map controller reachable. Messages that need
     * the map return false once it is gone.
     */
    private val mapRef = WeakReference(map)

    private val carsLock = Any()
    private val stationsLock = Any()

    /**
     * Keyed by car number. updateCars replaces the whole map with a new one on each result.
     */
    private var carPins: HashMap<String, CarPin> = hashMapOf()
    /**
     * Keyed by the cluster id converted to Int.
     */
    private var clusterMarks: HashMap<Int, ClusterMarkerController> = hashMapOf()
    /**
     * Keyed by station id. updateStations replaces the whole map on each result.
     */
    private var stationPins: HashMap<String, StationPinTapListener> = hashMapOf()

    /**
     * Id of the car draw queue that currently owns drawing. A dirty queue with a different id is
     * dropped in PROCEED_CARS.
     */
    private var carsRequestId: UUID = UUID.randomUUID()
    private var stationsRequestId: UUID = UUID.randomUUID()

    /**
     * Checked at the start of every message. Volatile, so a write from another thread is visible.
     */
    @Volatile
    private var released: Boolean = false

    /**
     * Parameters last pushed by dispatchParams. Null until the first dispatch.
     */
    private var lastParams: MapRequest? = null

    /**
     * Returns true when the message was consumed. That includes PROCEED and CLEAN messages whose
     * payload has the wrong type. Returns false after release, for unknown codes, or when the map
     * or an expected payload is missing.
     */
    fun handleMessage(msg: Message): Boolean {
        if (released)
            return false
        when (msg.what) {
            PROCEED_CARS -> {
                val pinsQueue =
                    msg.obj as? PinDrawQueue<*, *, *> ?: return true

                // A queue that has not drawn yet always claims the id. One that has already drawn
                // is abandoned once another queue has claimed it. E.g. queue A draws and re-posts
                // itself, then queue B arrives and sets carsRequestId to B's id, so A's next
                // message is dropped.
                if (pinsQueue.isDirty && carsRequestId != pinsQueue.id)
                    return true

                carsRequestId = pinsQueue.id

                // Marked dirty before drawing so that a newer queue can supersede it from here on.
                pinsQueue.isDirty = true
                pinsQueue.drawAll()
                // When drainPins() returns true, the same queue is posted again and drawing
                // continues in a later message.
                if (pinsQueue.drainPins())
                    handler.sendMessage(handler.obtainMessage(
                        msg.what, pinsQueue))
            }

            // Pins dropped by updateCars or refreshCars are reset here, in a message of their own,
            // after their inserts were queued.
            CLEAN_CARS -> {
                (msg.obj as? Collection<*>)?.forEach {
                    (it as? CarPin)?.reset()
                }
            }

            APPLY_CAR_PARAMS -> {
                // Posted by dispatchParams after the same params were applied to a snapshot of the
                // pins. Each car of the request then updates its own visibility.
                val params = msg.obj as? MapRequest ?: return false

                params.cars().forEach {
                    it.updateVisibility(params)
                }
            }

            REFRESH_CARS -> {
                val map = mapRef.get() ?: return false
                val params = msg.obj as? MapRequest ?: return false

                // Redraw, cluster filtering and param dispatch share carsLock with
                // GET_MAP_OBJECTS, so a query never reads pins or clusters halfway through a
                // refresh.
                synchronized(carsLock) {
                    refreshCars(map, params)
                    refreshClusters(params)
                    dispatchParams(params)
                }
            }

            UPDATE_CARS -> {
                val map = mapRef.get() ?: return false
                val result =
                    msg.obj as? MapObjectsLoader.ObjectsRequest ?: return false

                // Cars are reconciled first, then clusters, then params are dispatched, all under
                // one lock hold.
                synchronized(carsLock) {
                    updateCars(result, map)
                    updateClusters(result, map)
                    dispatchParams(result.params)
                }
            }

            PROCEED_STATIONS -> {
                val pinsQueue =
                    msg.obj as? PinDrawQueue<*, *, *> ?: return true

                // Same supersede rule as PROCEED_CARS, tracked separately with stationsRequestId.
                if (pinsQueue.isDirty && stationsRequestId != pinsQueue.id)
                    return true

                stationsRequestId = pinsQueue.id

                pinsQueue.isDirty = true
                pinsQueue.drawAll()
                if (pinsQueue.drainPins())
                    handler.sendMessage(handler.obtainMessage(
                        msg.what, pinsQueue))
            }

            // Station pins dropped by updateStations or refreshStations are cleared here.
            CLEAN_STATIONS -> {
                (msg.obj as? Collection<*>)?.forEach {
                    (it as? StationPinTapListener)?.clear()
                }
            }

            REFRESH_STATIONS -> {
                val map = mapRef.get() ?: return false
                val params = msg.obj as? MapRequest ?: return false

                synchronized(stationsLock) {
                    refreshStations(map, params)
                }
            }

            UPDATE_STATIONS -> {
                val map = mapRef.get() ?: return false
                val result =
                    msg.obj as? MapObjectsLoader.StationsRequest ?: return false

                synchronized(stationsLock) {
                    updateStations(result, map)
                }
            }

            // Controllers whose setCluster reported a change in updateClusters.
            REFRESH_CLUSTERS -> {
                (msg.obj as? Collection<*>)?.forEach {
                    (it as? ClusterMarkerController)?.refresh()
                }
            }

            // Controllers whose cluster was absent from the latest result.
            CLEAN_CLUSTERS -> {
                (msg.obj as? Collection<*>)?.forEach {
                    (it as? ClusterMarkerController)?.clearMarkers()
                }
            }

            // Controllers that applyFilters marked as hidden in refreshClusters.
            HIDE_CLUSTERS -> {
                (msg.obj as? Collection<*>)?.forEach {
                    (it as? ClusterMarkerController)?.forceUpdate()
                }
            }

            // Collects the cars held by current pins that match the query filter, plus the points
            // of clusters with a positive count. The callback is posted, so it runs in a later
            // message after the lock is released.
            GET_MAP_OBJECTS -> {
                val query =
                    msg.obj as? MapObjectsLoader.CarsQuery ?: return false
                val filter = query.params.filter

                synchronized(carsLock) {
                    val cars = carPins.values.mapNotNull {
                        it.getCar()?.takeIf { car ->
                            CarFilters.matches(car, filter)
                        }
                    }

                    val clustersPoints = clusterMarks.values.filter {
                        it.getClusterCount() > 0
                    }.mapNotNull {
                        it.getClusterPoint()
                    }
                    handler.post {
                        query.callback(cars, clustersPoints)
                    }
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Reconciles car pins with a loaded result. Each valid car reuses the pin under its number or
     * gets a new one, is rebound, and joins the insert batch when bindCar reports a positive
     * count. Old pins not reused are kept and redrawn if their car number is in objects.numbers,
     * and are otherwise sent for reset.
     */
    private fun updateCars(
        holder: MapObjectsLoader.ObjectsRequest,
        map: DriveMapController
    ) {
        val pinInsertBatch = carsLayer.createCarInsertBatch()

        // The batch is marked to draw everything before any pin is added.
        pinInsertBatch.drawAll()

        val toDelete = hashSetOf<CarPin>()

        val newPins: HashMap<String, CarPin> = hashMapOf()

        val params = holder.params
        val pinCache = pinCacheFactory

        // Cars without a non-blank number or without both coordinates get no pin. An old pin for
        // such a car is handled by the loop below.
        holder.objects.cars.forEach { car ->
            val number = car.number
            if (number.isNullOrBlank()
                || car.locLat == null
                || car.locLng == null) {
                return@forEach
            }
            val visible = CarFilters.matches(car, params.filter)
            // Removing from carPins as pins are reused leaves only the unmatched old pins for the
            // second loop.
            val pinHolder = carPins.remove(number) ?: CarPin(
                pinCache,
                number,
                map,
                visible
            )

            newPins[number] = pinHolder

            val shot = pinHolder.bindCar(
                map.context,
                car,
                params,
                pinInsertBatch.getDrawers()
            )
            // A positive count from bindCar means there is something to draw. Zero or less adds
            // nothing to the batch.
            if (shot > 0)
                pinInsertBatch.addPin(pinHolder)
        }

        // Pins whose car was never bound are skipped here, so they appear neither in newPins nor
        // in toDelete.
        carPins.forEach { (k, v) ->
            val car = v.getCar() ?: return@forEach
            if (holder.objects.numbers.contains(car.number)) {
                newPins[k] = v
                val shot = v.draw(
                    map.context,
                    params,
                    pinInsertBatch.getDrawers()
                )
                if (shot > 0)
                    pinInsertBatch.addPin(v)
            } else {
                toDelete.add(v)
            }
        }

        // Swapped before any message is sent, so later messages and queries see only the new set.
        carPins = newPins

        // Inserts are posted before the deletions.
        sendCarInserts(pinInsertBatch)

        deleteCars(toDelete)
    }

    /**
     * Same reuse-by-id scheme for clusters. Controllers whose setCluster reports a change are
     * batched for REFRESH_CLUSTERS, and those missing from the result go to CLEAN_CLUSTERS.
     */
    private fun updateClusters(
        holder: MapObjectsLoader.ObjectsRequest,
        map: DriveMapController
    ) {
        val clustersBatch = hashSetOf<ClusterMarkerController>()

        val newClusters: HashMap<Int, ClusterMarkerController> = hashMapOf()
        val params = holder.params

        holder.objects.clusters.forEach { cluster ->
            val clusterId = cluster.id?.toInt() ?: return@forEach

            val clusterController = clusterMarks.remove(clusterId)
                ?: ClusterMarkerController(
                    context,
                    map,
                    carsLayer.clustersLayer,
                    carsLayer.iconsLayer,
                )

            newClusters[clusterId] = clusterController

            val updateRequired = clusterController.setCluster(
                cluster,
                params.filter
            )

            if (updateRequired)
                clustersBatch.add(clusterController)
        }

        // Only clusters absent from this result are left in clusterMarks. They are snapshotted
        // before the map is swapped.
        val refreshClusters = clusterMarks.values.toList()

        clusterMarks = newClusters

        if (clustersBatch.isNotEmpty()) {
            // A pending REFRESH_CLUSTERS is cancelled and replaced by this batch.
            handler.removeMessages(REFRESH_CLUSTERS)
            handler.sendMessage(handler.obtainMessage(
                REFRESH_CLUSTERS, clustersBatch))
        }

        if (refreshClusters.isNotEmpty()) {
            handler.sendMessage(handler.obtainMessage(
                CLEAN_CLUSTERS, refreshClusters))
        }
    }

    /**
     * Every station in the result gets a pin, reused by id or newly created, and is drawn when
     * bindStation reports a positive count. Every previous pin not reused is sent for clearing.
     */
    private fun updateStations(
        holder: MapObjectsLoader.StationsRequest,
        map: DriveMapController
    ) {
        val pinInsertBatch = createStationInsertBatch()

        pinInsertBatch.drawAll()

        val toDelete = hashSetOf<StationPinTapListener>()
        val newPins = hashMapOf<String, StationPinTapListener>()

        holder.stations.forEach { station ->
            val pinHolder = stationPins.remove(station.id) ?: StationPinTapListener(
                pinCacheFactory,
                station.id,
                map
            )

            newPins[station.id] = pinHolder

            val shot = pinHolder.bindStation(
                map.context,
                station,
                holder.params,
                pinInsertBatch.getDrawers()
            )
            if (shot > 0)
                pinInsertBatch.addPin(pinHolder)
        }

        // Only pins not taken in the loop above remain, i.e. stations missing from this result.
        stationPins.values.forEach {
            toDelete.add(it)
        }

        stationPins = newPins

        sendStationInserts(pinInsertBatch)
        deleteStations(toDelete)
    }

    /**
     * Redraws every current car pin for new params. A negative count from draw sends the pin for
     * reset and a positive one queues it for drawing. Pins stay in carPins either way.
     */
    private fun refreshCars(
        map: DriveMapController,
        params: MapRequest
    ) {
        val pinInsertBatch = carsLayer.createCarInsertBatch()
        pinInsertBatch.drawAll()
        val toDelete = hashSetOf<CarPin>()

        carPins.values.forEach {
            val shot = it.draw(
                map.context,
                params,
                pinInsertBatch.getDrawers()
            )
            when {
                shot < 0 -> toDelete.add(it)
                shot > 0 -> pinInsertBatch.addPin(it)
            }
        }

        sendCarInserts(pinInsertBatch)
        deleteCars(toDelete)
    }

    /**
     * applyFilters returning true marks a cluster to hide. Those controllers get HIDE_CLUSTERS,
     * which calls forceUpdate on them.
     */
    private fun refreshClusters(params: MapRequest) {
        val toDelete = hashSetOf<ClusterMarkerController>()

        clusterMarks.values.forEach { clusterMark ->
            val hide = clusterMark.applyFilters(params.filter)
            if (hide)
                toDelete.add(clusterMark)
        }

        if (toDelete.isNotEmpty()) {
            handler.removeMessages(HIDE_CLUSTERS)
            handler.sendMessage(handler.obtainMessage(
                HIDE_CLUSTERS, toDelete))
        }
    }

    /**
     * Station counterpart of refreshCars, with the same draw-count rule. Pins stay in stationPins.
     */
    private fun refreshStations(
        map: DriveMapController,
        params: MapRequest
    ) {
        val pinInsertBatch = createStationInsertBatch()

        pinInsertBatch.drawAll()

        val toDelete = hashSetOf<StationPinTapListener>()

        stationPins.values.forEach {
            val shot = it.draw(
                map.context,
                params,
                pinInsertBatch.getDrawers()
            )
            when {
                shot < 0 -> toDelete.add(it)
                shot > 0 -> pinInsertBatch.addPin(it)
            }
        }

        sendStationInserts(pinInsertBatch)
        deleteStations(toDelete)
    }

    /**
     * An empty set posts nothing. Otherwise a still-pending CLEAN_CARS is cancelled and replaced
     * by this set.
     */
    private fun deleteCars(toDelete: HashSet<CarPin>) {
        if (toDelete.isNotEmpty()) {
            handler.removeMessages(CLEAN_CARS)
            handler.sendMessage(handler.obtainMessage(
                CLEAN_CARS,
                toDelete
            ))
        }
    }

    /**
     * Same rule as deleteCars, with CLEAN_STATIONS.
     */
    private fun deleteStations(toDelete: Set<StationPinTapListener>) {
        if (toDelete.isNotEmpty()) {
            handler.removeMessages(CLEAN_STATIONS)
            handler.sendMessage(handler.obtainMessage(
                CLEAN_STATIONS,
                toDelete
            ))
        }
    }

    /**
     * Only batches with pins are posted. A pending PROCEED_CARS is cancelled, so the new queue's
     * message is the one queued, and it claims carsRequestId when handled.
     */
    private fun sendCarInserts(batch: PinDrawQueue<*, *, *>) {
        if (batch.hasPins) {
            handler.removeMessages(PROCEED_CARS)
            handler.sendMessage(handler.obtainMessage(
                PROCEED_CARS,
                batch
            ))
        }
    }

    /**
     * Same rule as sendCarInserts, with PROCEED_STATIONS and stationsRequestId.
     */
    private fun sendStationInserts(batch: PinDrawQueue<*, *, *>) {
        if (batch.hasPins) {
            handler.removeMessages(PROCEED_STATIONS)
            handler.sendMessage(handler.obtainMessage(
                PROCEED_STATIONS,
                batch
            ))
        }
    }

    /**
     * Acts only when no params were dispatched yet or isSame rejects the new ones. It records
     * them, applies them to a snapshot of the current pins, and replaces any pending
     * APPLY_CAR_PARAMS with a new one.
     */
    private fun dispatchParams(params: MapRequest) {
        if (lastParams?.isSame(params) != true) {
            lastParams = params
            params.apply(carPins.values.toList())
            handler.removeMessages(APPLY_CAR_PARAMS)
            handler.sendMessage(handler.obtainMessage(
                APPLY_CAR_PARAMS, params))
        }
    }

    /**
     * The identity mapping hands pins straight to the manager, and refresh pushes each pin's
     * placemarks to layerStations, as CarPin.updatePins does for cars.
     */
    private fun createStationInsertBatch(): PinDrawQueue<PlacemarkCache<Station>, Station, StationPinTapListener> {
        return PinDrawQueue(listOf(
            PinManager(
                layerStations,
                MapLayerHandle(
                    layerStations
                )
            ) {
                it
            }
        )) { pin, list ->
            pin.refresh(list)

        }
    }

    /**
     * Sets released before taking the locks, so messages handled meanwhile are ignored. The maps
     * are then emptied under their locks; pins and clusters are dropped without reset or clear
     * calls.
     */
    fun clear() {
        released = true
        synchronized(carsLock) {
            carPins.clear()
            clusterMarks.clear()
        }
        synchronized(stationsLock) {
            stationPins.clear()
        }
    }

    // Handler message codes
    private companion object {
        /**
         * Cars use 100 to 500, the object query 900, stations 1000 to 1300 and clusters 1500 to
         * 1700.
         */
        const val PROCEED_CARS = 100
        const val CLEAN_CARS = 200
        const val APPLY_CAR_PARAMS = 300
        const val UPDATE_CARS = 400
        const val REFRESH_CARS = 500
        const val GET_MAP_OBJECTS = 900
        const val PROCEED_STATIONS = 1000
        const val CLEAN_STATIONS = 1100
        const val UPDATE_STATIONS = 1200
        const val REFRESH_STATIONS = 1300
        const val REFRESH_CLUSTERS = 1500
        const val CLEAN_CLUSTERS = 1600
        const val HIDE_CLUSTERS = 1700
    }
}
