/*
 * Bridges Flutter method-channel calls to Pulse measurements. createHistogram registers one
 * PulseMeasurement per configured HistogramSettings entry under a name, and removeHistogram
 * unregisters them again. histogramKeys maps each name to the metric names it produced, and
 * measurements maps each metric name to its registered listener. Call configure before
 * createHistogram, since intervals and settings are read at creation time and later changes leave
 * existing measurements alone.
 */
package unnamed

import com.yandex.pulse.PulseService

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import ru.yandex.yx_appmetrica.HistogramSettings
import ru.yandex.yx_appmetrica.PulseMeasurement

class PulseMeasurementManager(
    private val processName: String,
    externalPulseListener: PulseListener,
) {

    private val externalListener = externalPulseListener

    private val measurements = mutableMapOf<String, Measurement>()
    private val histogramKeys = mutableMapOf<String, List<String>>()

    private var foregroundIntervalMinutes = 1
    private var backgroundIntervalMinutes = 60
    private var histogramSettings: List<HistogramSettings> = emptyList()

    fun configure(
        foregroundIntervalMinutes: Int,
        backgroundIntervalMinutes: Int,
        cpuMonitoringHistogramSettings: List<HistogramSettings>,
    ) {
        this.foregroundIntervalMinutes = foregroundIntervalMinutes
        this.backgroundIntervalMinutes = backgroundIntervalMinutes
        this.histogramSettings = cpuMonitoringHistogramSettings
    }

    fun createHistogram(call: MethodCall, result: MethodChannel.Result) {
        val name = call.argument<String>("name")
            ?: throw IllegalArgumentException("you must provide name string to create histogram")
        val isForeground = call.argument<Boolean>("isForeground")
            ?: throw IllegalArgumentException("you must provide foreground state")

        // A name that is already registered gets success and nothing else, so no duplicate
        // listeners are added.
        if (histogramKeys.containsKey(name)) {
            result.success(null)
            return
        }

        // With the default intervals, true gives 1 minute and false gives 60.
        val reportingIntervalMinutes = if (isForeground) {
            foregroundIntervalMinutes
        } else {
            backgroundIntervalMinutes
        }

        val createdKeys = mutableListOf<String>()
        histogramSettings.forEach { histogramSetting ->
            val suffix = histogramSetting.buildSuffix(isForeground)
            val bucketSizeMin = histogramSetting.getIntervalMinutes(isForeground)
            // Each metric name is the histogram name plus that setting's suffix; with no settings
            // configured, the name is stored with an empty list.
            val metricName = name + suffix

            createdKeys.add(metricName)
            val measurement = PulseMeasurement(
                metricName,
                processName,
                isForeground,
                bucketSizeMin,
                reportingIntervalMinutes,
                externalListener,
            )
            measurements[metricName] = measurement
            PulseService.measurementRegistrant.addListener(measurement)
        }

        histogramKeys[name] = createdKeys
        result.success(null)
    }

    fun removeHistogram(call: MethodCall, result: MethodChannel.Result) {
        val name = call.argument<String>("name")
            ?: throw IllegalArgumentException("you must provide name string to create histogram")

        // Removing through histogramKeys makes an unknown name a no-op that still reports success.
        val keys = histogramKeys.remove(name)
        keys?.forEach { key ->
            measurements.remove(key)?.let { measurement ->
                PulseService.measurementRegistrant.removeListener(measurement)
            }
        }

        result.success(null)
    }
}
