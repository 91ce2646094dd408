/*
 * Wraps one value as an OkHttp request body, written as JSON by a Moshi adapter and labelled UTF-8
 * JSON.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/** A request body holding [value] written as JSON by [adapter]. */
class JsonRequestBody<T>(
    private val adapter: JsonAdapter<T>,
    private val value: T,
) : RequestBody() {
    override fun contentType(): MediaType = JSON

    override fun writeTo(sink: BufferedSink) {
        // Writes directly into the sink rather than building the whole JSON string first.
        adapter.toJson(sink, value)
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
