/*
 * Closes resources and ends database transactions while discarding IOException and
 * IllegalStateException respectively, so these cleanup calls do not throw those.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

internal object CloseUtils {

    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: IOException) {
        }
    }

    @JvmStatic
    fun finishQuietly(database: SupportDatabaseHelper.SupportDatabase) {
        try {
            database.endTransaction()
        } catch (e: IllegalStateException) {
        }
    }
}
