/*
 * Handles three Flutter method calls that start or stop location chunk reporting or dump the
 * location buffer to a file. For any other method it returns false and leaves result unanswered.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.Disposable

import java.io.File

internal class LocationReportHandler(
    factory: LocationComponents,
) : PluginLifecycle {

    private val locationStore = factory.cellsRegistry
    private val locationRepository = factory.yandexLbsSource
    private val ioScheduler = factory.ioDispatcher
    private val uiScheduler = factory.dispatcher

    private var reportSubscription: Disposable? = null


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        when (call.method) {
            "startReportLocationsChunks" -> {
                // Any earlier subscription is disposed first, so repeated starts keep only one
                // report running.
                reportSubscription?.dispose()
                reportSubscription = locationRepository.writeChunks().subscribe()
                result.success(null)
                return true
            }

            "stopReportLocationsChunks" -> {
                reportSubscription?.dispose()
                result.success(null)
                return true
            }

            "dumpBufferToFileIfAvailable" -> {
                // The argument must be the file path as a String. The dump runs on the IO
                // scheduler and answers on the UI scheduler, and an error is answered as
                // success(false) rather than as a channel error.
                locationStore.dumpBufferToFileIfAvailable(File(call.arguments as String))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({ result.success(it) }, { result.success(false) })
                return true
            }
        }
        return false
    }
}
