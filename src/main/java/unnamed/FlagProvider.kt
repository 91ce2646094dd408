/*
 * Answers every flag with its default value and ignores logExposure.
 */
package unnamed

open class FlagProvider : FlagValueSource {
    override fun <T> getFlagValue(flag: com.yandex.xplat.xflags.Flag<T>, logExposure: Boolean): T {
        return flag.defaultValue
    }
}
