/*
 * Queues map-object work onto a background HandlerThread and passes every message to
 * MapObjectsHandler, which is also given the main-thread handler. startWorker must run before any
 * request, because each request method returns without sending while workerHandler is null. stop
 * clears the processor and sets isStopped, after which handleMessage declines all messages. Both
 * stop and stopWorker complete pending loadCars calls with empty lists. The loader registers
 * itself weakly for icon updates and reloads the map objects when the icons layer is valid.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.yandex.mapkit.geometry.Point
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.content.fueling.Station
import com.yandex.mobile.drive.map.tools.MapIconsDownloader
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AssertionSetup.reportAssertion

internal class MapObjectsLoader(
        private val map: DriveMapController,
        private val carsLayer: CarsLayer,
        private val stationsLayer: MapLayerController
) : MapIconsDownloader.Listener, Handler.Callback {

    /**
     * Volatile because stop can run on one thread while handleMessage reads the flag on the worker
     * or main looper.
     */
    @Volatile
    private var isStopped = false
    private val context = map.context

    /**
     * This loader is also the callback for main-thread messages, so those messages go through the
     * isStopped check too.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper(), this)
    private var worker: HandlerThread? = null
    private var workerHandler: Handler? = null
    /**
     * A concurrent set, because queries are added by loadCars and removed by callbacks that may
     * run on other threads.
     */
    private val pendingCarsQueries: MutableSet<CarsQuery> =
            Collections.newSetFromMap(ConcurrentHashMap<CarsQuery, Boolean>())
    private val requestProcessor = MapObjectsHandler(
            context,
            CarPlacemarkCacheFactory(context),
            map,
            carsLayer,
            stationsLayer,
            mainThreadHandler
    )

    init {
        // Held through a WeakReference so that the downloader's listener list does not keep this
        // loader reachable.
        MapIconsDownloader.listeners.add(WeakReference<MapIconsDownloader.Listener>(this))
    }

    /**
     * Reports an assertion for an invalid layer and returns false, so callers skip the request.
     */
    private fun isLayerValid(layer: MapLayerController): Boolean {
        val valid = layer.isLayerValid()
        if (!valid) {
            reportAssertion(IllegalStateException("layer is invalid"))
        }
        return valid
    }

    override fun onIconsUpdated() {
        if (carsLayer.iconsLayer.isLayerValid()) {
            map.reloadObjects()

        }
    }

    fun stop() {
        requestProcessor.clear()
        isStopped = true
        finishPendingCarsQueries()
    }

    private fun finishPendingCarsQueries() {
        // Iterates over a copy because each callback removes its own query from the set.
        for (query in pendingCarsQueries.toList()) {
            query.callback(emptyList(), emptyList())
        }
    }

    fun startWorker() {
        // Repeated calls reuse the existing thread and handler.
        if (worker == null) {
            worker = HandlerThread("worker")
            worker!!.start()
        }
        if (workerHandler == null) {
            val looper = worker!!.looper
            workerHandler = Handler(looper, this)
        }
    }

    fun stopWorker() {
        // Looper quit discards queued messages, so pending car queries are finished below rather
        // than left suspended.
        if (worker != null) {
            worker!!.apply {
                interrupt()
                quit()
            }
            worker = null
        }
        workerHandler = null
        finishPendingCarsQueries()
    }

    fun requestCarsUpdate(params: MapRequest) {
        val handler = workerHandler ?: return

        // Removing queued 500 messages first coalesces bursts so that only the latest params wait
        // in the queue; route requests use the same scheme with 1300.
        handler.removeMessages(500)
        handler.sendMessage(handler.obtainMessage(500, params))
    }

    fun requestRouteUpdate(params: MapRequest) {
        val handler = workerHandler ?: return

        handler.removeMessages(1300)
        handler.sendMessage(handler.obtainMessage(1300, params))
    }

    fun enqueueObjects(objects: MapObjects, params: MapRequest): Boolean {
        val handler = workerHandler ?: return false

        // All four car layers must be valid, and the first invalid one reports an assertion and
        // rejects the batch. Object batches are not coalesced.
        if (!isLayerValid(carsLayer.iconsLayer)) return false
        if (!isLayerValid(carsLayer.clustersLayer)) return false
        if (!isLayerValid(carsLayer.selectionLayer)) return false
        if (!isLayerValid(carsLayer.routeLayer)) return false

        handler.sendMessage(handler.obtainMessage(400, ObjectsRequest(params, objects)));
        return true
    }

    override fun handleMessage(msg: Message): Boolean {
        return when {
            // Returning false tells the Handler that this callback did not handle the message.
            isStopped -> false
            else -> requestProcessor.handleMessage(msg)
        }
    }

    class ObjectsRequest(
            val params: MapRequest, val objects: MapObjects
    )

    suspend fun loadCars(params: MapRequest): Pair<List<Car>, List<Point>> {
        val handler = workerHandler ?: return Pair(emptyList(), emptyList())

        return suspendCancellableCoroutine { continuation ->
            val done = AtomicBoolean(false)
            // lateinit lets the callback refer to its own query so it can remove it from the
            // pending set.
            lateinit var request: CarsQuery
            request = CarsQuery(params) { cars, points ->
                pendingCarsQueries.remove(request)
                if (done.compareAndSet(false, true)) {
                    continuation.resume(cars to points)
                }
            }
            pendingCarsQueries.add(request)

            continuation.invokeOnCancellation {
                // On cancellation, the queued 900 message carrying this exact query object is
                // removed.
                handler.removeMessages(900, request)
                pendingCarsQueries.remove(request)
            }

            // If the message cannot be queued, or the loader is already stopped, the query
            // completes immediately with empty lists.
            if (!handler.sendMessage(handler.obtainMessage(900, request)) || isStopped) {
                request.callback(emptyList(), emptyList())
            }
        }
    }

    class CarsQuery(
            val params: MapRequest, val callback: ((List<Car>, List<Point>) -> Unit)
    )

    class StationsRequest(
            val params: MapRequest, val stations: Collection<Station>
    )

    fun requestStationsInfo(stations: Collection<Station>, params: MapRequest) {
        /**
         * Station requests need only the stations layer to be valid and are not coalesced.
         */
        val handler = workerHandler ?: return
        if (!isLayerValid(stationsLayer)) return
        handler.sendMessage(handler.obtainMessage(1200, StationsRequest(params, stations)))
    }
}
