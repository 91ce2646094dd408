package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import ru.yandex.yx_mob.pigeon.FlutterError

/**
 * Requests the FCM token over a pigeon message channel.
 */
class FcmTokenApi(private val binaryMessenger: BinaryMessenger) {
    companion object {
        /**
         * The codec used by FcmTokenApi.
         */
        val codec: MessageCodec<Any?> by lazy {
            StandardMessageCodec()
        }
    }

    fun getFcmToken(callback: Function1<Result<String?>, Unit>) {
        val channelName: String = "dev.flutter.pigeon.yx_mob.FcmTokenProviderBinder.getFCMToken"
        // The request carries no arguments, so null is sent.
        BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
            .send(null) {
                // A list of more than one element carries an error; a single element is the token
                if (it is List<*>) {
                    // Error replies are read as code, message and details at indices 0, 1 and 2.
                    if (it.size > 1) {
                        callback(Result.failure(FlutterError(
                            it[0] as String,
                            it[1] as String,
                            it[2] as String?
                        )))
                    } else {
                        // A one-element reply is success, and the token inside it may be null.
                        callback(Result.success(it[0] as String?))
                    }
                } else {
                    // Any non-list reply, including null, is reported as a channel error.
                    callback(Result.failure(PigeonErrors.channelError(channelName)))
                }
            }
    }
}
