/*
 * Host API that Dart calls to initialise the Mob SDK. setUp binds each method to its own Pigeon
 * message channel. It replies with a one-element list on success or a wrapped error on failure.
 */
package ru.yandex.yx_mob.pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import unnamed.PigeonErrors

/** Pigeon host API: the Dart side sets the Mob SDK up from the app's own instance or configures a new one. */
interface MobServiceLocator {
    fun setupByNative()

    fun configure(configurationData: ConfigurationData)

    companion object {
        val codec: MessageCodec<Any?> by lazy { YxMessageCodec.instance }

        /** A null api removes the handlers. */
        fun setUp(binaryMessenger: BinaryMessenger, api: MobServiceLocator?) {
            val setupByNative = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.yx_mob.MobServiceLocator.setupByNative", codec)
            val configure = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.yx_mob.MobServiceLocator.configure", codec)
            if (api == null) {
                setupByNative.setMessageHandler(null)
                configure.setMessageHandler(null)
                return
            }
            // Any exception from the api is caught and sent back as an error reply rather than
            // escaping the handler.
            setupByNative.setMessageHandler { _, reply ->
                reply.reply(
                    try {
                        api.setupByNative()
                        listOf(null)
                    } catch (exception: Throwable) {
                        PigeonErrors.wrapThrowable(exception)
                    }
                )
            }
            configure.setMessageHandler { message, reply ->
                reply.reply(
                    try {
                        // The message is the argument list, and its first element is expected as a
                        // ConfigurationData from the codec; a failing cast is reported like any
                        // other exception.
                        api.configure((message as List<*>)[0] as ConfigurationData)
                        listOf(null)
                    } catch (exception: Throwable) {
                        PigeonErrors.wrapThrowable(exception)
                    }
                )
            }
        }
    }
}
