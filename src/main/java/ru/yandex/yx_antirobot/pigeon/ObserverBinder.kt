/*
 * Sends token results from the platform side to Dart over two message channels, one per outcome,
 * with an optional name suffix. Each send wraps the argument in a one-element list and encodes it
 * with the custom codec. The reply becomes a Result for the caller's callback.
 */
package ru.yandex.yx_antirobot.pigeon

import kotlin.Result
import unnamed.ChannelErrors
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Kotlin.
 */
@Suppress("UNCHECKED_CAST")
class ObserverBinder(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by ObserverBinder. */
    val codec: MessageCodec<Any?> by lazy {
      ArgsMessageCodec
    }

    /**
     * A reply list longer than one element is read as code, message and details and reported as a
     * FlutterError. A shorter list means success. A non-list reply, such as null, becomes a
     * channel error for this channel name.
     */
    private fun handleErrorReply(callback: Function1<Result<Unit>, Unit>, channelName: String, pigeonAsyncReply: Any?) {
      if (pigeonAsyncReply is List<*>) {
        if (pigeonAsyncReply.size > 1) {
          callback(Result.failure(FlutterError(pigeonAsyncReply[0] as String, pigeonAsyncReply[1] as String, pigeonAsyncReply[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(ChannelErrors.channelError(channelName)))
      }
    }
    /**
     * Interprets replies exactly as handleErrorReply does.
     */
    private fun handleSuccessReply(callback: Function1<Result<Unit>, Unit>, channelName: String, pigeonAsyncReply: Any?) {
      if (pigeonAsyncReply is List<*>) {
        if (pigeonAsyncReply.size > 1) {
          callback(Result.failure(FlutterError(pigeonAsyncReply[0] as String, pigeonAsyncReply[1] as String, pigeonAsyncReply[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(ChannelErrors.channelError(channelName)))
      }
    }
  }
  fun sendError(resultArg: TokenResultError, callback: Function1<Result<Unit>, Unit>) {
    // With the suffix "a" the name ends in onError.a; with an empty suffix it ends in onError.
    val channelName = "dev.flutter.pigeon.yx_antirobot.ObserverBinder.onError${if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""}"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(resultArg)) { pigeonAsyncReply: Any? ->
      handleErrorReply(callback, channelName, pigeonAsyncReply)
    }
  }
  fun sendSuccess(resultArg: TokenResultSuccess, callback: Function1<Result<Unit>, Unit>) {
    val channelName = "dev.flutter.pigeon.yx_antirobot.ObserverBinder.onSuccess${if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""}"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(resultArg)) { pigeonAsyncReply: Any? ->
      handleSuccessReply(callback, channelName, pigeonAsyncReply)
    }
  }
}
