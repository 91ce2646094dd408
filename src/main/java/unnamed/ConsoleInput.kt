/*
 * Passes System.in and the default charset to StreamUtils.readText; readInput just delegates to
 * readStdin.
 */
package unnamed

import java.io.IOException
import java.nio.charset.Charset

@Throws(IOException::class)
fun readInput(): String {
    return readStdin()
}

@Throws(IOException::class)
fun readStdin(): String {
    return StreamUtils.readText(System.`in`, Charset.defaultCharset())
}
