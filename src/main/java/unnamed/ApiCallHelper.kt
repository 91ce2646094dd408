package unnamed

import io.flutter.plugin.common.MethodChannel
import io.reactivex.Single
import ru.yandex.taxi.common.optional.Optional

/** Calls a method on the Dart side of a channel and waits for its answer. */
internal object ApiCallHelper {

    /**
     * Succeeds with Dart's answer (empty for null); fails when Dart answers with an error or does
     * not implement the method.
     */
    fun invokeMethod(channel: MethodChannel, method: String, arguments: Any?): Single<Optional<Any>> =
        Single.create { emitter ->
            channel.invokeMethod(method, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    emitter.onSuccess(Optional.ofNullable(result))
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    emitter.tryOnError(IllegalStateException("$method failed: $errorCode $errorMessage"))
                }

                override fun notImplemented() {
                    emitter.tryOnError(UnsupportedOperationException("$method is not implemented"))
                }
            })
        }
}
