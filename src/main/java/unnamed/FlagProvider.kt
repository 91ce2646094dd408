package unnamed

/**
 * Open base source that reads the value directly from the flag object.
 */
open class FlagProvider : FlagValueSource {
    override fun <T> getFlagValue(flag: com.yandex.xplat.xflags.j<T>, logExposure: Boolean): T {
        return flag.a()
    }
}
