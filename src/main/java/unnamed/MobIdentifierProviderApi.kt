/*
 * Exposes one Flutter-callable method, getMobIdentifier, over a BasicMessageChannel that uses
 * StandardMessageCodec. setUp registers a handler that calls the Kotlin implementation. It replies
 * with a one-element list on success, or with the PigeonErrors list when any Throwable is caught.
 * Passing a null api removes the handler instead.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * Handler of messages from Flutter.
 */
interface MobIdentifierProviderApi {

  fun getMobIdentifier(): String

  companion object {
    /** The codec used by MobIdentifierProviderApi. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
    /**
     * Sets up an instance of `MobIdentifierProviderApi` to handle messages through the `binaryMessenger`.
     */
    fun setUp(binaryMessenger: BinaryMessenger, api: MobIdentifierProviderApi?) {
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.yx_mob.MOBIdentifierProviderBinder.getMobIdentifier", codec)
        if (api != null) {
          // The incoming message is ignored, since the method takes no arguments.
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              wrapped = listOf(api.getMobIdentifier())
            } catch (exception: Throwable) {
              wrapped = PigeonErrors.wrapThrowable(exception)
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
