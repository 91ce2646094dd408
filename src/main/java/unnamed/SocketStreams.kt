package unnamed

import java.io.InputStream
import java.io.OutputStream

/** The two byte streams of an adapter socket, taken once. */
class SocketStreams(val input: InputStream, val output: OutputStream)
