package unnamed

import com.yandex.xplat.xflags.Flag

/** Gives a flag's value; with logExposure the reading counts as the flag's exposure. */
interface FlagValueSource {
    fun <T> getFlagValue(flag: Flag<T>, logExposure: Boolean): T
}
