/*
 * Bridges a Flutter method channel to the AppMetrica SDK, its Pulse histograms, RTM reporting and
 * device-info helpers. onAttachedToEngine must run first: it stores the context, builds the
 * channel and Pulse handler, and turns data sending off until activate supplies the flag.
 * onMethodCall then routes each call by name. Most reporting paths first try the shared
 * appMetricaBridge; a NotImplementedError from it falls through to the SDK, while any other
 * exception ends the call with error "5". Activity lifecycle callbacks keep the activity field
 * current for resumeSession.
 */
package ru.yandex.yx_appmetrica

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import com.yandex.pulse.PulseService

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.AppMetricaYandexConfig
import io.appmetrica.analytics.MviConfig
import io.appmetrica.analytics.MviTimestamp
import io.appmetrica.analytics.PulseConfig
import io.appmetrica.analytics.ReporterConfig
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.appmetrica.analytics.plugins.StackTraceItem
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile

import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import unnamed.DeviceInfoProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import unnamed.PulseListener
import unnamed.PulseMeasurementManager
import unnamed.RtmMethodHandler
import unnamed.getApplication

/** AppmetricaPlugin */
class AppmetricaPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  private lateinit var channel: MethodChannel
  private lateinit var eventChannel: PulseListener
  /**
   * Set in onAttachedToEngine and cleared on detach; the handlers answer error "4" while it is
   * null, though some paths use it with `!!` instead.
   */
  private var context: Context? = null
  private var activity: Activity? = null
  private lateinit var pulseMethodHandler: PulseHistogramMethodHandler
  /**
   * Read only inside activate, so a timestamp passed to setMviTimestamp after activation has no
   * effect on the Pulse config already built.
   */
  private var mviTimestamp: MviTimestamp? = null
  /**
   * Lives as long as the plugin, so attributes from earlier appendUserAttributes calls stay in
   * every later profile report.
   */
  private val userProfileBuilder = UserProfile.newBuilder()
  /**
   * The RTM handler is created on the first RTM call and then reused.
   */
  private val rtmHandlerLazy = lazy { createRtmHandler() }

  /**
   * Lets onMethodCall forward every histogram method name to pulseMethodHandler without listing
   * them one by one.
   */
  private val histogramMethodNames = PulseHistogramMethodHandler.HistogramMethods.values().map { it.method }.toSet()

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "yx_appmetrica")
    eventChannel = PulseListener(flutterPluginBinding, "pulse_cpu_data")

    // Initialize pulse measurement manager
    val processName = resolveProcessName()
    pulseMethodHandler = PulseHistogramMethodHandler(
      PulseMeasurementManager(processName, eventChannel)
    )

    // Sending stays off from attach until activate passes its required dataSendingEnabled flag
    // into the config.
    AppMetrica.setDataSendingEnabled(false)
    channel.setMethodCallHandler(this)
  }

  private fun activate(call: MethodCall, result: MethodChannel.Result) {
    val ctx = context
    if (ctx == null) {
      result.error("4", "No context", null)
      return
    }

    val apiKey = call.argument<String>("apiKey")
    if (apiKey == null) {
      result.error("3", "'apiKey' must not be null", null)
      return
    }

    val pulseChannelRaw = call.argument<Int>("pulseChannel") ?: 0
    val histogramPrefix = call.argument<String>("histogramPrefix")
    val pulseVariations: Map<String, String> = call.argument<Map<String, String>>("pulseVariations") ?: emptyMap()
    val pulseUploadUrl = call.argument<String>("pulseUploadUrl")
    val appVersion = call.argument<String>("appVersion")
    val buildNumber = call.argument<Int>("buildNumber")
    val dataSendingEnabled = call.argument<Boolean>("dataSendingEnabled")
    val maxReportsCount = call.argument<Int>("maxReportsCount")
    val dispatchPeriodSeconds = call.argument<Int>("dispatchPeriodSeconds")
    val maxReportsInDatabaseCount = call.argument<Int>("maxReportsInDatabaseCount")

    if (dataSendingEnabled == null) {
      result.error("3", "'dataSendingEnabled' must not be null", null)
      return
    }

    val cpuSetupParams = call.argument<Map<String, Any?>>("cpuSetupParams") ?: emptyMap()
    // Both values must be Int or absent; an absent key falls back to 1 minute in foreground and 60
    // in background.
    val fgIntervalMinutes = cpuSetupParams["fg_interval_minutes"] as Int? ?: 1
    val bgIntervalMinutes = cpuSetupParams["bg_interval_minutes"] as Int? ?: 60
    val histogramsRaw = call.argument<List<Map<String, Any>>>("cpuHistogramsParams")
    val histogramSettings = HistogramSettings.fromMapList(histogramsRaw ?: emptyList())

    // Runs before the bridge attempt, so CPU monitoring is set up even when the bridge takes over
    // and the SDK config below is never built.
    pulseMethodHandler.configureCpuMonitoring(fgIntervalMinutes, bgIntervalMinutes, histogramSettings)

    // Minutes become milliseconds through a Long factor: 1 gives 60000, and 60 gives 3600000.
    val fgIntervalMs = fgIntervalMinutes * 60 * 1000L
    val bgIntervalMs = bgIntervalMinutes * 60 * 1000L

    // If the bridge accepts this call, the SDK is not activated at all; only a NotImplementedError
    // leads to the config built below.
    try {
      appMetricaBridge.reportHistogram(apiKey, mapPulseChannel(pulseChannelRaw), histogramPrefix, pulseVariations)
      result.success(null)
      return
    } catch (ignored: NotImplementedError) {
    } catch (e: Exception) {
      result.error("5", "Exception from methodOverride", e.toString())
      return
    }

    val configBuilder = AppMetricaYandexConfig.newInternalConfigBuilder(apiKey)
    // A Pulse config is attached only when a histogram prefix is given; channel, variations, CPU
    // intervals, MVI and upload URL all hang off it.
    if (histogramPrefix != null) {
      val pulseBuilder = PulseConfig.newBuilder(ctx, histogramPrefix)
        .withChannelId(mapPulseChannel(pulseChannelRaw))
      val pulseConfigBuilder = addVariations(pulseBuilder, pulseVariations)
        .withCpuMonitoringForegroundInterval(fgIntervalMs)
        .withCpuMonitoringBackgroundInterval(bgIntervalMs)
      mviTimestamp?.let {
        MviConfig.Builder(it).build()?.let(pulseConfigBuilder::withMviConfig)
      }
      // Null, empty and whitespace-only URLs are skipped.
      if (!pulseUploadUrl.isNullOrBlank()) {
        pulseConfigBuilder.withUploadUrl(pulseUploadUrl)
      }
      val pulseConfig = pulseConfigBuilder.build()
      configBuilder.withPulseConfig(pulseConfig)
    }

    if (appVersion != null) {
      configBuilder.withAppVersion(appVersion)
    }
    if (buildNumber != null) {
      configBuilder.withAppBuildNumber(buildNumber)
    }
    configBuilder.withDataSendingEnabled(dataSendingEnabled)
    if (maxReportsCount != null) {
      configBuilder.withMaxReportsCount(maxReportsCount)
    }
    if (dispatchPeriodSeconds != null) {
      configBuilder.withDispatchPeriodSeconds(dispatchPeriodSeconds)
    }
    if (maxReportsInDatabaseCount != null) {
      configBuilder.withMaxReportsInDatabaseCount(maxReportsInDatabaseCount)
    }

    val appMetricaConfig = configBuilder.withLogs().build()

    try {
      AppMetrica.activate(ctx, appMetricaConfig)
      // Activity auto-tracking and ANR monitoring need the Application, so both are skipped if it
      // cannot be reached from the context.
      val application = context?.getApplication()
      if (application != null) {
        AppMetrica.enableActivityAutoTracking(application)
        AppMetricaYandex.enableAnrMonitoring()
      }
      // Resumes the session for the current activity, which is null when no activity is attached.
      AppMetrica.resumeSession(activity)
      result.success(null)
    } catch (e: Exception) {
      result.error("0", "Could not activate AppMetrica", e.toString())
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun appendUserAttributes(call: MethodCall, result: MethodChannel.Result) {
    // A null argument is not an error: the call succeeds without reporting a profile.
    val unchecked = call.arguments as Map<String, Any?>?
    if (unchecked == null) {
      result.success(null)
      return
    }
    for (entry in unchecked) {
      // Int values are widened to numbers, so 3 becomes 3.0; null becomes the string "null"; any
      // other type is stored as its toString text.
      userProfileBuilder.apply(
        when (val value = entry.value) {
          is Int -> Attribute.customNumber(entry.key).withValue(value.toDouble())
          is Double -> Attribute.customNumber(entry.key).withValue(value)
          is String -> Attribute.customString(entry.key).withValue(value)
          is Boolean -> Attribute.customBoolean(entry.key).withValue(value)
          else -> {
            Attribute.customString(entry.key).withValue(value?.toString() ?: "null")
          }
        }
      )
    }
    // Reports the whole accumulated builder, not only the attributes from this call.
    AppMetrica.reportUserProfile(userProfileBuilder.build())
    result.success(null)
  }

  private fun createRtmHandler(): RtmMethodHandler = RtmMethodHandler()

  private fun getRtmHandler(): RtmMethodHandler {
    return rtmHandlerLazy.value
  }

  private fun getDeviceHardwareParams(result: MethodChannel.Result) {
    try {
      // The elvis branch answers an error when the context is null and also when no hardware
      // params are found, since the let then yields null; a successful reply returns Unit, which
      // skips it.
      context?.run {
        DeviceInfoProvider.getHardwareParams(this)?.toMap()?.let {
          result.success(it)
        }
      } ?: result.error("Cant resolve hardware params", null, null)
    } catch (e: Throwable) {
      result.error("Cant resolve hardware params", e.message, null)
    }
  }

  private fun getDeviceId(result: MethodChannel.Result) {
    val ctx = context
    if (ctx == null) {
      result.error("4", "No context", null)
      return
    }

    try {
      val deviceId =
          try {
            // The bridge is asked first; only NotImplementedError falls back to the SDK, and a
            // null from either source gives error "2".
            appMetricaBridge.deviceId
          } catch (ex: NotImplementedError) {
            AppMetricaYandex.getDeviceId(ctx)
          }
      if (deviceId == null) {
        result.error("2", "Could not get deviceId", null)
      } else {
        result.success(deviceId)
      }
    } catch (e: Exception) {
      result.error("5", "Could not get deviceId", e.toString())
    }
  }

  private fun getDevicePerformanceClasses(result: MethodChannel.Result) {
    try {
      context?.run {
        // Performance classes are derived from the hardware params, so a null at either step leads
        // to the error branch.
        DeviceInfoProvider.getHardwareParams(this)?.let {
          DeviceInfoProvider.getPerformanceClasses(it, context!!)?.toMap()?.let(result::success)
        }
      } ?: result.error("Cant resolve performance class", null, null)
    } catch (e: Throwable) {
      result.error("Cant resolve performance class", e.message, null)
    }
  }

  private fun resolveProcessName(): String {
    // From API 28 the process name comes straight from Application; older levels match the running
    // processes by pid, then try ActivityThread by reflection.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Application.getProcessName()
    }
    val ctx = context!!
    val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val running: List<ActivityManager.RunningAppProcessInfo>? = try {
      am.runningAppProcesses
    } catch (e: Exception) {
      emptyList<ActivityManager.RunningAppProcessInfo>()
    }
    val current = running!!.firstOrNull { process -> process.pid == Process.myPid() }
    return current?.processName
      ?: try {
        val clazz = Class.forName("android.app.ActivityThread")
        val method = clazz.getDeclaredMethod("currentProcessName")
        method.invoke(null) as String
      } catch (ex: Exception) {
        // When every lookup fails, the failure is reported to AppMetrica and a fixed name is
        // returned so the Pulse manager can still be built.
        Companion.reportError("cant get process name", ex)
        "ru.yandex.taximeter"
      }
  }

  // Unknown channel values map to 0
  private fun mapPulseChannel(pulseChannel: Int): Int {
    // For example 3 stays 3, while 7 or -1 both become 0.
    return when (pulseChannel) {
      1 -> 1
      2 -> 2
      3 -> 3
      4 -> 4
      else -> 0
    }
  }
  private fun getUuid(result: MethodChannel.Result) {
    val ctx = context
    if (ctx == null) {
      result.error("4", "No context", null)
      return
    }

    try {
      val uuid =
          try {
            appMetricaBridge.uuid
          } catch (ex: NotImplementedError) {
            AppMetricaYandex.getUuid(ctx)
          }
      if (uuid == null) {
        // Error code "1" with a fixed details text, unlike getDeviceId's "2" with none.
        result.error("1", "Could not get uuid", "uuid == null")
      } else {
        result.success(uuid)
      }
    } catch (e: Exception) {
      result.error("5", "Could not get uuid", e.toString())
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun parseErrorDetails(error: Map<String, Any?>): PluginErrorDetails {
    // Each stack entry is read from the keys "class", "method", "line" and "file"; the line text
    // is parsed leniently, so "42" gives 42 and "abc" gives no line. A missing stackTrace list
    // leaves the stacktrace null.
    val stackTraceList = (error["stackTrace"] as List<Map<String, String?>>?)?.map { stackTraceItem ->
      StackTraceItem.Builder()
        .withClassName(stackTraceItem["class"])
        .withMethodName(stackTraceItem["method"])
        .withLine(stackTraceItem["line"]?.toIntOrNull())
        .withFileName(stackTraceItem["file"])
        .build()
    }
    return PluginErrorDetails.Builder()
      .withMessage(error["message"] as String?)
      .withExceptionClass(error["type"] as String?)
      .withStacktrace(stackTraceList)
      .build()
  }

  private fun reportError(call: MethodCall, result: MethodChannel.Result) {
    // The error map is required here, while message is optional.
    val error = call.argument<Map<String, Any?>>("error")?.let { parseErrorDetails(it) }
    if (error == null) {
      result.error("3", "'error' must not be null", null)
      return
    }

    val message = call.argument<String>("message")

    try {
      appMetricaBridge.reportError(error, message)
      result.success(null)
      return
    } catch (ignored: NotImplementedError) {
    } catch (e: Exception) {
      result.error("5", "Exception from methodOverride", e.toString())
      return
    }

    try {
      AppMetrica.getPluginExtension().reportError(error, message)
      result.success(null)
    } catch (e: Exception) {
      result.error("5", "Could not report error", e.toString())
    }
  }

  /**
   * Unlike reportError, the group id is required and the error map is optional.
   */
  private fun reportErrorWithGroup(call: MethodCall, result: MethodChannel.Result) {
    val groupId = call.argument<String>("groupId")
    if (groupId == null) {
      result.error("3", "'groupId' must not be null", null)
      return
    }

    val error = call.argument<Map<String, Any?>>("error")?.let { parseErrorDetails(it) }

    val message = call.argument<String>("message")

    try {
      appMetricaBridge.reportError(groupId, message, error)
      result.success(null)
      return
    } catch (ignored: NotImplementedError) {
    } catch (e: Exception) {
      result.error("5", "Exception from methodOverride", e.toString())
      return
    }

    try {
      AppMetrica.getPluginExtension().reportError(groupId, message, error)
      result.success(null)
    } catch (e: Exception) {
      result.error("5", "Could not report error", e.toString())
    }
  }

  private fun reportEvent(call: MethodCall, result: MethodChannel.Result) {
    val message = call.argument<String>("message")
    if (message == null) {
      result.error("3", "'message' must not be null", null)
      return
    }

    val eventParameters = call.argument<Map<String, Any>?>("parameters")

    try {
      appMetricaBridge.reportEvent(message, eventParameters)
      result.success(null)
      return
    } catch (ignored: NotImplementedError) {
    } catch (e: Exception) {
      result.error("5", "Exception from methodOverride", e.toString())
      return
    }

    // Only the SDK path marks the app as not idle for Pulse; a bridge that handles the event skips
    // this.
    PulseService.onAppNotIdle()

    try {
      AppMetrica.reportEvent(message, eventParameters)
      result.success(null)
    } catch (e: Exception) {
      result.error("5", "Could not report event", e.toString())
    }
  }

  private fun reportStatboxEvent(call: MethodCall, result: MethodChannel.Result) {
    val message = call.argument<String>("message")
    if (message == null) {
      result.error("3", "'message' must not be null", null)
      return
    }

    val eventParameters = call.argument<Map<String, Any>?>("parameters")

    try {
      appMetricaBridge.logEvent(message, eventParameters)
      result.success(null)
      return
    } catch (ignored: NotImplementedError) {
    } catch (e: Exception) {
      result.error("5", "Exception from methodOverride", e.toString())
      return
    }

    try {
      AppMetricaYandex.reportStatboxEvent(message, eventParameters)
      result.success(null)
    } catch (e: Exception) {
      result.error("5", "Could not report statbox event", e.toString())
    }
  }

  private fun requestStartupIdentifiers(result: MethodChannel.Result) {
    // Answered later by the callback rather than here; `!!` means this must only be called while
    // attached to an engine.
    AppMetricaYandex.requestStartupParams(context!!, StartupParamsCallback(result))
  }

  private fun setDataSendingEnabled(call: MethodCall, result: MethodChannel.Result) {
    val enabled = call.argument<Boolean>("dataSendingEnabled")
    if (enabled == null) {
      result.error("3", "'dataSendingEnabled' must not be null", null)
      return
    }
    AppMetrica.setDataSendingEnabled(enabled)
    result.success(null)
  }

  private fun addVariations(builder: PulseConfig.Builder, vars: Map<String, String>): PulseConfig.Builder {
    for (entry in vars.entries) {
      builder.addVariation(entry.key, entry.value)
    }
    return builder
  }

  /**
   * Fixed names are matched before the histogram name set, so a histogram method sharing one of
   * these names would never reach pulseMethodHandler.
   */
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "activate"                  -> activate(call, result)
      "setDataSendingEnabled"     -> setDataSendingEnabled(call, result)
      "reportEvent"               -> reportEvent(call, result)
      "reportError"               -> reportError(call, result)
      "reportErrorWithGroup"      -> reportErrorWithGroup(call, result)
      "reportStatboxEvent"        -> reportStatboxEvent(call, result)
      "getUuid"                   -> getUuid(result)
      "getDeviceId"               -> getDeviceId(result)
      "requestStartupIdentifiers" -> requestStartupIdentifiers(result)
      "getDeviceHardwareParams"   -> getDeviceHardwareParams(result)
      "getDevicePerformanceClasses" -> getDevicePerformanceClasses(result)
      "appendUserAttributes"      -> appendUserAttributes(call, result)
      "updateRtmConfig"           -> getRtmHandler().updateRtmConfig(call, result)
      "reportRtmEvent"            -> getRtmHandler().reportRtmEvent(call, result)
      "reportRtmError"            -> getRtmHandler().reportRtmError(call, result)
      in histogramMethodNames     -> pulseMethodHandler.onMethodCall(call, result)
      else                        -> result.notImplemented()
    }
  }

  /**
   * Clears the handler first so no call arrives while the context is being dropped; the Pulse
   * event channel is disposed as well.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    eventChannel.dispose()
    context = null
    activity = null
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
    activity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivity() {
    activity = null
  }

  /**
   * Must be called before activate for the timestamp to reach the Pulse MVI config.
   */
  fun setMviTimestamp(mvi: MviTimestamp?) {
    mviTimestamp = mvi
  }

  companion object {
    /**
     * Shared by every plugin instance; each reporting path tries it first and falls back to the
     * SDK on NotImplementedError.
     */
    private var appMetricaBridge: EventReporter = EventReporter.defaultReporter

    /**
     * These helpers call the SDK directly and skip the bridge, for native code outside the
     * channel.
     */
    fun activateReporter(context: Context, config: ReporterConfig) = AppMetrica.activateReporter(context, config)
    fun reportErrorForApiKey(context: Context, apiKey: String, message: String, error: Throwable) =
        AppMetrica.getReporter(context, apiKey).reportError(message, error)
    fun reportError(message: String, error: Throwable) = AppMetrica.reportError(message, error)
    fun reportEventForApiKey(context: Context, apiKey: String, message: String, parameters: Map<String, Any>) =
        AppMetrica.getReporter(context, apiKey).reportEvent(message, parameters)
    fun reportEvent(message: String, parameters: Map<String, Any>?) =
        AppMetrica.reportEvent(message, parameters)
    fun reportStatboxEvent(message: String, parameters: Map<String, Any>?) =
        AppMetricaYandex.reportStatboxEvent(message, parameters)

    /**
     * Reports events and statbox events to AppMetrica for the app's own native code (the
     * Application's engine and map events, the metrica-ready gate).
     */
    val reporter: EventReporter = object : EventReporter {
      // Qualified with Companion so the call reaches the companion's SDK helper instead of this
      // override, which would recurse.
      override fun reportEvent(event: String, params: Map<String, Any>?) = Companion.reportEvent(event, params)
      override fun logEvent(event: String, params: Map<String, Any>?) = reportStatboxEvent(event, params)
    }
  }
}
