/*
 * Sends parameter updates from the Android side to Flutter over a Pigeon message channel and hands
 * Flutter's reply to the caller's callback. Each call builds a fresh channel on the stored binary
 * messenger and the shared codec. It sends the four arguments as one list and turns the reply list
 * into a Result.
 */
package ru.yandex.yx_mob.pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import unnamed.PigeonErrors

/** Pigeon API that sends messages to the Flutter side. */
class RequestParametersProviderBinder(private val binaryMessenger: BinaryMessenger) {
  companion object {
    /** The codec used by RequestParametersProviderBinder. */
    val codec: MessageCodec<Any?> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      createCodec()
    }

    private  fun createCodec(): YxMessageCodec {
      return YxMessageCodec.instance
    }
  }
  fun notifyParametersUpdated(endpointIdArg: String, additionalHeadersArg: Map<String, String>, additionalQueryItemsArg: Map<String, String>, additionalMetricaParametersArg: Map<String, Any>, callback: (Result<Unit>) -> Unit) {
    val channelName: String = "dev.flutter.pigeon.yx_mob.RequestParametersProviderBinder.didUpdateParameters"
    val channel: BasicMessageChannel<Any?> = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(endpointIdArg, additionalHeadersArg, additionalQueryItemsArg, additionalMetricaParametersArg)) {
      if (it is List<*>) {
        // A reply list with more than one element is read as error code, message and optional
        // details. An empty or single-element list means success.
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Any reply that is not a list, including null, is reported as a channel error naming this
        // channel.
        callback(Result.failure(PigeonErrors.channelError(channelName)))
      }
    }
  }
}
