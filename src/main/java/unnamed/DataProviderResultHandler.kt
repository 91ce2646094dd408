/*
 * Turns the reply of a Flutter method call into a LocationSnapshot and passes it to the callback;
 * a method error or an unimplemented method is thrown as an exception instead.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel

internal class DataProviderResultHandler(
    private val provider: PictureSaverDataProvider,
    private val callback: (LocationSnapshot) -> Unit,
) : MethodChannel.Result {
    /**
     * Only a map reply reaches the callback: null throws Exception, and any other type throws
     * IllegalStateException.
     */
    override fun success(result: Any?) {
        when (result) {
            null -> throw Exception("Result cannot be null")
            is Map<*, *> -> {
                // current_time_ms is required; toLong accepts Int or Long because the Flutter
                // codec sends numbers that fit 32 bits as Int, so 1500 arrives as Int and becomes
                // 1500L.
                val currentTime = provider.toLong(
                    result["current_time_ms"] ?: throw IllegalArgumentException("Required value was null.")
                )
                // A missing key gives null, but a value of another type makes the cast throw.
                val userId = result["user_id"] as String?
                val passId = result["pass_id"] as String?
                val latitude = result["latitude"] as Double?
                val longitude = result["longitude"] as Double?
                val locationTime = result["location_time_ms"]?.let { provider.toLong(it) }

                callback.invoke(LocationSnapshot(currentTime, userId, passId, latitude, longitude, locationTime))
            }
            else -> throw IllegalStateException("Check failed.")
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        // The code and details are dropped; only the message is kept.
        throw Exception(errorMessage)
    }

    override fun notImplemented() {
        throw Exception("Method ${provider.channelNameForProtector} is not implemented")
    }
}
