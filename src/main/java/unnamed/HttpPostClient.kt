/*
 * Sends a JSON string as a UTF-8 POST body and returns the status code together with a stream over
 * the response body. The same timeout is used for connecting and for reading. The returned stream
 * owns the connection, and closing it disconnects. If writing the body or reading the status
 * fails, the connection is disconnected before the exception is rethrown.
 */
package unnamed

import java.io.FilterInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class HttpPostClient(
    private val timeoutMs: Int,
) : JsonRequestParser {

    override fun parse(
        uri: String,
        json: String,
    ): HttpStreamResponse {
        val urlConnection = URL(uri).openConnection() as HttpURLConnection
        try {
            urlConnection.doOutput = true
            urlConnection.readTimeout = timeoutMs
            urlConnection.requestMethod = "POST"
            urlConnection.connectTimeout = timeoutMs
            val bytes = json.toByteArray(Charsets.UTF_8)
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // The length is the UTF-8 byte count, not the character count. For example, "é" is one
            // character but two bytes.
            urlConnection.setFixedLengthStreamingMode(bytes.size)
            urlConnection.outputStream.use { stream ->
                stream.write(bytes)
            }
            // Reading responseCode waits for the response headers. The stream is built right
            // after, so any failure there also reaches the catch below.
            return HttpStreamResponse(
                code = urlConnection.responseCode,
                stream = ConnectionInputStream(urlConnection),
            )
        } catch (e: Exception) {
            urlConnection.disconnect()
            throw e
        }
    }

    private companion object

    private class ConnectionInputStream(
        private val connection: HttpURLConnection,
    ) : FilterInputStream(connection.inputStreamOrError) {

        /**
         * Makes repeated close calls no-ops, so disconnect and the underlying close each run at
         * most once.
         */
        private var closed = false

        override fun close() {
            if (closed) {
                return
            }

            closed = true
            connection.disconnect()
            super.close()
        }

        private companion object {

            // Falls back to the error stream when the server answered with an error status
            val HttpURLConnection.inputStreamOrError
                get() = try {
                    inputStream
                } catch (e: IOException) {
                    // Throws IllegalArgumentException when there is no error stream either.
                    // Because this runs during construction inside parse, the connection is
                    // disconnected by the catch there.
                    requireNotNull(errorStream)
                }
        }
    }
}
