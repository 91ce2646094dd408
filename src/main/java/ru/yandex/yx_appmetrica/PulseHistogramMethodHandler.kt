/*
 * Routes method-channel calls to create named histograms, add values to them, or start and stop
 * pulse data histograms through the PulseMeasurementManager given to the constructor. Histograms
 * created here stay in a map keyed by name for the handler's lifetime, so createHistogram must run
 * for a name before any add call uses it, or an IllegalStateException is thrown. A missing
 * argument throws IllegalArgumentException rather than going through result.error. Handlers in
 * this class answer result.success(null) once the value has been recorded.
 */
package ru.yandex.yx_appmetrica

import java.util.concurrent.TimeUnit
import unnamed.Histogram
import unnamed.HistogramFactory
import unnamed.PulseMeasurementManager
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

class PulseHistogramMethodHandler(private val pulseDataRecorder: PulseMeasurementManager) {
    /**
     * Maps channel method names to handlers; first() throws NoSuchElementException for a name that
     * matches no constant, so unknown methods fail rather than reaching notImplemented.
     */
    enum class HistogramMethods(val method: String) {
        CreateHistogram("createHistogram"),
        RunPulseDataHistogram("runPulseDataHistogram"),
        StopPulseDataHistogram("stopPulseDataHistogram"),
        AddCount("addCount"),
        AddTime("addTime"),
        AddSampleValue("addSampleValue"),
        AddBoolean("addBoolean");

        companion object {
            fun fromMethodName(method: String): HistogramMethods {
                return values().first { it.method == method }
            }
        }
    }

    /**
     * Lowercase type strings accepted by createHistogram; an unknown string likewise makes
     * fromTypeName throw NoSuchElementException.
     */
    private enum class HistogramType(val type: String) {
        Boolean("boolean"),
        Enumerated("enumerated"),
        Count("count"),
        Count100("count100"),
        Count1000("count1000"),
        Custom("custom"),
        LinearCount("linearCount"),
        Percentage("percentage"),
        SparseSlowly("sparseSlowly"),
        Times("times"),
        MediumTimes("mediumTimes"),
        LongTimes("longTimes"),
        LongTimes100("longTimes100"),
        MemoryKB("memoryKB");

        companion object {
            fun fromTypeName(type: String): HistogramType {
                return values().first { it.type == type }
            }
        }
    }

    /**
     * Keyed by histogram name; nothing in this class removes entries, so a name keeps its first
     * histogram.
     */
    private val histograms = mutableMapOf<String, Histogram>()

    private fun handleCreateHistogram(call: MethodCall, result: MethodChannel.Result) {
        val name =
            call.argument<String>("name")
                ?: throw IllegalArgumentException("you must provide name string to create histogram")
        val typeRaw =
            call.argument<String>("type")
                ?: throw IllegalArgumentException(
                    "You must provide type string to create histogram. Available types ${HistogramType.values().map { it.name }}"
                )
        val type = HistogramType.fromTypeName(typeRaw)
        // A repeated create with an existing name is ignored, even when the type or bucket
        // arguments differ, and still answers success.
        if (!histograms.containsKey(name)) {
            histograms[name] =
                when (type) {
                    HistogramType.Boolean -> HistogramFactory.createBoolean(name)
                    HistogramType.Enumerated -> {
                        // Only the enumerated type needs a boundary; other types ignore it if
                        // sent.
                        val boundary =
                            call.argument<Int>("boundary")
                                ?: throw IllegalArgumentException("for type ${type.type} you must provide boundary int")
                        HistogramFactory.createEnumerated(name, boundary)
                    }
                    HistogramType.Count -> HistogramFactory.createCounts(name)
                    HistogramType.Count100 -> HistogramFactory.createCounts100(name)
                    HistogramType.Count1000 -> HistogramFactory.createCounts1000(name)
                    HistogramType.Custom -> {
                        // Custom and linear types both need the same three bucket arguments, read
                        // in one place so their messages match.
                        val (min, max, numBuckets) = parseBucketParams(call, type)
                        HistogramFactory.createCustom(name, min, max, numBuckets)
                    }
                    HistogramType.LinearCount -> {
                        val (min, max, numBuckets) = parseBucketParams(call, type)
                        HistogramFactory.createLinear(name, min, max, numBuckets)
                    }
                    HistogramType.Percentage -> HistogramFactory.createPercentage(name)
                    HistogramType.SparseSlowly -> HistogramFactory.createSparseSlowly(name)
                    HistogramType.Times -> HistogramFactory.createTimes(name)
                    HistogramType.MediumTimes -> HistogramFactory.createMediumTimes(name)
                    HistogramType.LongTimes -> HistogramFactory.createLongTimes(name)
                    HistogramType.LongTimes100 -> HistogramFactory.createLongTimes100(name)
                    HistogramType.MemoryKB -> HistogramFactory.createMemoryKB(name)
                }
        }
        result.success(null)
    }

    /**
     * Reads min, max and numBuckets in that order, throwing on the first one missing, and returns
     * them in that order for callers to destructure.
     */
    private fun parseBucketParams(
        call: MethodCall,
        type: HistogramType
    ): Triple<Int, Int, Int> {
        val min =
            call.argument<Int>("min")
                ?: throw IllegalArgumentException("for type ${type.type} you must provide min int")
        val max =
            call.argument<Int>("max")
                ?: throw IllegalArgumentException("for type ${type.type} you must provide max int")
        val numBuckets =
            call.argument<Int>("numBuckets")
                ?: throw IllegalArgumentException("for type ${type.type} you must provide numBuckets int")
        return Triple(min, max, numBuckets)
    }

    private fun handleAddTime(call: MethodCall, result: MethodChannel.Result) {
        val name =
            call.argument<String>("name")
                ?: throw IllegalArgumentException("you must provide name string to put value into histogram")
        // Looking up before reading the other arguments means an unknown name is reported even
        // when values are also missing.
        val histogram =
            histograms[name]
                ?: throw IllegalStateException("First create histogram with name=$name, then put values into it.")
        // Any Number is accepted here, so an int or a long from the channel both become a Long
        // duration.
        val duration =
            call.argument<Number>("duration")?.toLong()
                ?: throw IllegalArgumentException("you must provide int value")
        // The string must be a TimeUnit constant name such as "MILLISECONDS"; TimeUnit.valueOf
        // throws IllegalArgumentException for anything else.
        val timeUnit =
            call.argument<String>("timeUnit")
                ?: throw IllegalArgumentException("you must provide timeUnit")
        histogram.addTime(duration, TimeUnit.valueOf(timeUnit))
        result.success(null)
    }

    private fun handleAddCount(call: MethodCall, result: MethodChannel.Result) {
        val name =
            call.argument<String>("name")
                ?: throw IllegalArgumentException("you must provide name string to put value into histogram")
        val histogram =
            histograms[name]
                ?: throw IllegalStateException("First create histogram with name=$name, then put values into it.")
        val value =
            call.argument<Int>("value")
                ?: throw IllegalArgumentException("you must provide int value")
        // Value and count are handed to the histogram unchanged.
        val count =
            call.argument<Int>("count")
                ?: throw IllegalArgumentException("you must provide count of values")
        histogram.addCount(value, count)
        result.success(null)
    }

    private fun handleAddSampleValue(call: MethodCall, result: MethodChannel.Result) {
        val name =
            call.argument<String>("name")
                ?: throw IllegalArgumentException("you must provide name string to put value into histogram")
        val histogram =
            histograms[name]
                ?: throw IllegalStateException("First create histogram with name=$name, then put values into it.")
        // The plain sample is read from the same "value" key that addCount uses.
        val sample =
            call.argument<Int>("value")
                ?: throw IllegalArgumentException("you must provide int value")
        histogram.add(sample)
        result.success(null)
    }

    private fun handleAddBoolean(call: MethodCall, result: MethodChannel.Result) {
        val name =
            call.argument<String>("name")
                ?: throw IllegalArgumentException("you must provide name string to put value into histogram")
        val histogram =
            histograms[name]
                ?: throw IllegalStateException("First create histogram with name=$name, then put values into it.")
        // Needs a Boolean on the channel; an int such as 1 is not converted.
        val sample =
            call.argument<Boolean>("value")
                ?: throw IllegalArgumentException("you must provide boolean value")
        histogram.addBoolean(sample)
        result.success(null)
    }

    /**
     * Entry point for the channel; the two pulse data methods forward the raw call and result to
     * the manager, and this class does not reply to them itself.
     */
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (HistogramMethods.fromMethodName(call.method)) {
            HistogramMethods.CreateHistogram -> handleCreateHistogram(call, result)
            HistogramMethods.RunPulseDataHistogram -> pulseDataRecorder.createHistogram(call, result)
            HistogramMethods.StopPulseDataHistogram -> pulseDataRecorder.removeHistogram(call, result)
            HistogramMethods.AddCount -> handleAddCount(call, result)
            HistogramMethods.AddTime -> handleAddTime(call, result)
            HistogramMethods.AddSampleValue -> handleAddSampleValue(call, result)
            HistogramMethods.AddBoolean -> handleAddBoolean(call, result)
        }
    }

    /**
     * Note the argument order here is foreground then background, unlike the HistogramSettings
     * constructor.
     */
    fun configureCpuMonitoring(
        foregroundIntervalMinutes: Int,
        backgroundIntervalMinutes: Int,
        cpuMonitoringHistogramSettings: List<HistogramSettings>
    ) {
        pulseDataRecorder.configure(foregroundIntervalMinutes, backgroundIntervalMinutes, cpuMonitoringHistogramSettings)
    }
}
