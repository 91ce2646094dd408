/*
 * Builds retry headers, adding each only when its value is positive, so a first attempt with (0,
 * 0) yields an empty HeaderMap.
 */
package unnamed

fun retryHeaders(
    retryNumber: Int,
    lastStatusCode: Int
): HeaderMap {
    val headersMap = buildMap<String, String> {
        if (retryNumber > 0) {
            put("X-Retry-Number", retryNumber.toString())
        }

        if (lastStatusCode > 0) {
            put("X-Retry-Last-Http-Status-Code", lastStatusCode.toString())
        }
    }

    return HeaderMap(headersMap)
}
