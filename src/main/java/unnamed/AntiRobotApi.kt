/*
 * Declares the host-side API that Flutter code calls to configure anti-robot checks, and setUp
 * binds an implementation to three BasicMessageChannel channels, one per method. Each handler
 * casts the incoming message to an argument list, calls the matching api method and replies with
 * listOf(null) on success or with wrapError's result if the call throws. Passing null as api
 * removes all three handlers, and the optional suffix lets several instances sit on distinct
 * channel names.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec

/** Host-side anti-robot API called from Flutter. */
interface AntiRobotApi {
  fun initialize(metricaUuid: String, googleCloudProjectNumber: Long, baseUrl: String)

  fun updateMinimumTimeoutIntervalUntilNextRequest(value: Double)

  fun updateBaseUrl(baseUrl: String)

  companion object {
    /** The codec used by AntiRobotApi. */
    val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }
    /**
     * Sets up an instance of `AntiRobotApi` to handle messages through the `binaryMessenger`.
     * Pass null to the `api` parameter to clear the handler.
     *
     * This handles messages on the 'dev.flutter.pigeon.yx_antirobot.YxAntiRobotBinder.<method>'
     * channels.
     */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: AntiRobotApi?, messageChannelSuffix: String = "") {
      // Example: suffix "main" gives channel names ending in ".initialize.main"; an empty suffix
      // leaves the base name without a trailing dot.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel(
          binaryMessenger, "dev.flutter.pigeon.yx_antirobot.YxAntiRobotBinder.initialize$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val metricaUUIDArg = args[0] as String
            // The standard codec sends integers that fit 32 bits as Int and larger ones as Long,
            // so both are accepted and widened to Long.
            val googleCloudProjectNumberArg = args[1].let { if (it is Int) it.toLong() else it as Long }
            val baseUrlArg = args[2] as String
            // Errors from the api are caught and turned into a reply, so Flutter always gets an
            // answer instead of the exception escaping the handler.
            val wrapped: List<Any?> = try {
              api.initialize(metricaUUIDArg, googleCloudProjectNumberArg, baseUrlArg)
              listOf(null)
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // Clearing each channel stops the previous implementation from receiving further
          // messages.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(
          binaryMessenger, "dev.flutter.pigeon.yx_antirobot.YxAntiRobotBinder.updateMinimumTimeoutIntervalUntilNextRequest$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val minimumTimeoutIntervalUntilNextRequestArg = args[0] as Double
            val wrapped: List<Any?> = try {
              api.updateMinimumTimeoutIntervalUntilNextRequest(minimumTimeoutIntervalUntilNextRequestArg)
              listOf(null)
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(
          binaryMessenger, "dev.flutter.pigeon.yx_antirobot.YxAntiRobotBinder.updateBaseUrl$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val baseUrlArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.updateBaseUrl(baseUrlArg)
              listOf(null)
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
