package unnamed

import com.example.yx_obd.elm.parsing.ElmResponseParsingException

/**
 * Talks to an ELM327 adapter over its streams, one request at a time: waits the command's initial delay,
 * writes the command with a carriage return and reads until the adapter's '>' prompt or the command's timeout.
 */
class SyncElmTerminal(private val streams: SocketStreams) {
    @Synchronized
    fun <T> execute(request: ObdRequest<T>): RequestResult<T> {
        val command = request.command().value()
        val started = System.currentTimeMillis()
        try {
            if (request.timing.initialDelay > 0) Thread.sleep(request.timing.initialDelay)
            // Drops what a previous, timed-out request left behind.
            while (streams.input.available() > 0) streams.input.read()
            streams.output.write("$command\r".toByteArray(Charsets.US_ASCII))
            streams.output.flush()
            val response = readUntilPrompt(started + request.timing.timeout)
                ?: return RequestResult.Failure.Coded(command, "elm_request/timeout/soft")
            val duration = System.currentTimeMillis() - started
            // The adapter echoes the command when echo is on.
            val text = response.removePrefix(command).trim()
            if (text == "?") return RequestResult.Failure.Response(command, duration, text, "Unknown command")
            return try {
                RequestResult.Success(command, request.obdCommand.handler.onResponse(text), duration)
            } catch (e: ElmResponseParsingException) {
                RequestResult.Failure.ParserError(command, text, e)
            }
        } catch (e: Exception) {
            if (e is InterruptedException) Thread.currentThread().interrupt()
            return RequestResult.Failure.Unexpected(command, 1000 * System.currentTimeMillis(), e.message ?: "", e.javaClass.simpleName, e)
        }
    }

    private fun readUntilPrompt(deadline: Long): String? {
        val response = StringBuilder()
        while (System.currentTimeMillis() < deadline) {
            if (streams.input.available() <= 0) {
                Thread.sleep(5)
                continue
            }
            val c = streams.input.read()
            if (c < 0) throw java.io.IOException("Connection closed")
            if (c.toChar() == '>') return response.toString()
            response.append(c.toChar())
        }
        return null
    }
}
