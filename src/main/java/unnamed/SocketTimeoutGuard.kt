/*
 * Closes a socket when an okio AsyncTimeout fires, and builds the exception that the waiting
 * caller receives.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger
import okio.AsyncTimeout

internal class SocketTimeoutGuard(private val socket: Socket) : AsyncTimeout() {
    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logger.getLogger(SocketTimeoutGuard::class.java.name).log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            if (isSocketError(e)) {
                Logger.getLogger(SocketTimeoutGuard::class.java.name).log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        // The IOException, when given, is kept as the cause of the "timeout" exception.
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }
}
