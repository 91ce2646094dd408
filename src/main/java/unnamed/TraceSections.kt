/*
 * Ends asynchronous trace sections by key, using ids kept in a shared map.
 */
package unnamed

import android.os.Build
import android.os.Trace

internal object TraceSections {
    private val activeSections: HashMap<String, Int?> = HashMap<String, Int?>()

    fun endSection(key: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled()) {
            // Removing the entry makes a second end call for the same key fail the assertion.
            val id = activeSections.remove(key)
            if (id != null) {
                Trace.endAsyncSection(key, id)
            } else {
                Assertions.fail("Finishing unknown section")
            }
        }
    }
}
