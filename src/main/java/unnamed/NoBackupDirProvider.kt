/*
 * Returns the app's no-backup files directory from the given context.
 */
package unnamed

import android.content.Context
import java.io.File

internal object NoBackupDirProvider {
    fun getNoBackupDirectory(context: Context): File {
        return context.noBackupFilesDir
    }
}
