/*
 * Builds a request configuration from an untyped argument map. The "useNativeRequests" flag picks
 * either Disabled or a NativeRequests holding a URL, query parameters and headers.
 */
package unnamed

sealed interface NativeRequestConfig {

    object Disabled : NativeRequestConfig

    data class NativeRequests(
        val url: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
    ) : NativeRequestConfig

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromArgs(args: Map<*, *>): NativeRequestConfig {
            // Each value is cast directly, so a missing key or a value of the wrong type throws.
            // The Map casts are unchecked, so their key and value types are not verified here.
            return args["useNativeRequests"].let { isUseNativeRequests ->
                if (isUseNativeRequests as Boolean) {
                    NativeRequests(
                        url = args["nativeBatchFetchLbsUrl"] as String,
                        query = args["nativeRequestQueries"] as Map<String, String>,
                        headers = args["nativeRequestHeaders"] as Map<String, String>,
                    )
                } else {
                    Disabled
                }
            }
        }
    }
}
