/*
 * Companion factories build boolean and string flags from a path and a default value; flushFlag is
 * one such boolean flag, defaulting to false.
 */
package unnamed

internal open class FeatureFlags {
    companion object {
        fun createBooleanFlag(path: String, defaultValue: Boolean): BooleanFlag {
            return BooleanFlag(path, defaultValue)
        }

        val flushFlag: BooleanFlag = createBooleanFlag("xflags.flush.enabled", false)

        fun createStringFlag(path: String, defaultValue: String): StringFlag {
            return StringFlag(path, defaultValue)
        }
    }
}
