/*
 * Binds the FlutterQuarkApi host interface to Flutter's message channels. setUp makes one
 * BasicMessageChannel per method, each with the shared codec, and installs a handler that casts
 * the decoded arguments and calls the matching api method. Methods that return a value are
 * answered within the same handler call through syncHandler. Methods that take a callback are
 * answered whenever the callback runs, through asyncReply. On both paths a thrown Throwable is
 * turned into an error reply instead of escaping the handler.
 */
package ru.yandex.flutter_quark.generated.features.quark_api

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import unnamed.toErrorList
import unnamed.toResultList

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter: the host
 * API of the flutter_quark plugin. Each method listens on
 * `dev.flutter.pigeon.flutter_quark.FlutterQuarkApi.<method>[.<suffix>]`; arguments come as a
 * list, and the reply is `[result]` or `[code, message, details]`.
 */
interface FlutterQuarkApi {
  /**
   * Answers only when the callback runs, through asyncReply, and a failed Result becomes an error
   * reply; call it once per request.
   */
  fun initialize2(instanceId: String, config: QuarkInitConfig, callback: (Result<InitializationResult>) -> Unit)
  /**
   * Runs inside syncHandler: the returned value is the reply, and any exception thrown becomes an
   * error reply.
   */
  fun dispose(request: DisposeRequest): DisposeResult
  fun getInitializationStatus(request: StatusRequest): StatusResponse
  fun sendTextRequest(request: TextRequest, callback: (Result<Unit>) -> Unit)
  fun addAliceListener(request: ListenerRequest): ListenerResult
  fun removeAliceListener(request: ListenerRequest): ListenerResult
  fun provideAuth(auth: PassportAuth, callback: (Result<Unit>) -> Unit)
  fun dropAuth(instanceId: String, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by FlutterQuarkApi. */
    val codec: MessageCodec<Any?> by lazy {
      FlutterQuarkApiCodec
    }

    /** Sets up an instance of `FlutterQuarkApi` to handle messages through the `binaryMessenger`; null removes the handlers. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: FlutterQuarkApi?, messageChannelSuffix: String = "") {
      // With suffix "a", the dispose channel is
      // dev.flutter.pigeon.flutter_quark.FlutterQuarkApi.dispose.a; with the default empty suffix,
      // no dot is added.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      fun channel(method: String) = BasicMessageChannel<Any?>(
        binaryMessenger, "dev.flutter.pigeon.flutter_quark.FlutterQuarkApi.$method$separatedMessageChannelSuffix", codec
      )
      fun <T> asyncReply(reply: BasicMessageChannel.Reply<Any?>): (Result<T>) -> Unit = { result: Result<T> ->
        val error = result.exceptionOrNull()
        if (error != null) {
          reply.reply(toErrorList(error))
        } else {
          val data = result.getOrNull()
          // A Unit result is sent as null, so methods with no result reply with null as their
          // value.
          reply.reply(toResultList(if (data == Unit) null else data))
        }
      }
      fun syncHandler(method: String, body: (List<Any?>) -> Any?) {
        // With a null api every channel's handler is cleared, so the bodies below, and their
        // api!!, only run when api is not null.
        channel(method).setMessageHandler(if (api == null) null else BasicMessageChannel.MessageHandler { message, reply ->
          val args = message as List<Any?>
          val wrapped: List<Any?> = try {
            toResultList(body(args))
          } catch (exception: Throwable) {
            toErrorList(exception)
          }
          reply.reply(wrapped)
        })
      }
      // The catch covers only exceptions thrown while the api method is being called; anything
      // that fails later has to come back as a failed Result through the callback.
      fun asyncHandler(method: String, body: (List<Any?>, BasicMessageChannel.Reply<Any?>) -> Unit) {
        channel(method).setMessageHandler(if (api == null) null else BasicMessageChannel.MessageHandler { message, reply ->
          try {
            body(message as List<Any?>, reply)
          } catch (exception: Throwable) {
            reply.reply(toErrorList(exception))
          }
        })
      }

      asyncHandler("initialize2") { args, reply ->
        api!!.initialize2(args[0] as String, args[1] as QuarkInitConfig, asyncReply(reply))
      }
      syncHandler("dispose") { args -> api!!.dispose(args[0] as DisposeRequest) }
      syncHandler("getInitializationStatus") { args -> api!!.getInitializationStatus(args[0] as StatusRequest) }
      asyncHandler("sendTextRequest") { args, reply ->
        api!!.sendTextRequest(args[0] as TextRequest, asyncReply(reply))
      }
      syncHandler("addAliceListener") { args -> api!!.addAliceListener(args[0] as ListenerRequest) }
      syncHandler("removeAliceListener") { args -> api!!.removeAliceListener(args[0] as ListenerRequest) }
      asyncHandler("provideAuth") { args, reply ->
        api!!.provideAuth(args[0] as PassportAuth, asyncReply(reply))
      }
      // dropAuth takes the instance id as a bare string, read straight from the first argument.
      asyncHandler("dropAuth") { args, reply ->
        api!!.dropAuth(args[0] as String, asyncReply(reply))
      }
    }
  }
}
