/*
 * Loads the native graphics path library when this class is first initialized.
 */
package unnamed

abstract class PathLibraryLoader {
    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
