package unnamed

import java.util.UUID

/** New unique keys for files on their way to the backend. */
object KeyGenerator {
    @JvmStatic
    fun newKey(): String = UUID.randomUUID().toString()
}
