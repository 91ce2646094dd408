/*
 * Eager singleton: the private constructor leaves getInstance as the only source.
 */
package unnamed

/**
 * The application's single instance.
 */
class AppInstance private constructor() {
    companion object {
        private val instance = AppInstance()

        @JvmStatic
        fun getInstance(): AppInstance = instance
    }
}
