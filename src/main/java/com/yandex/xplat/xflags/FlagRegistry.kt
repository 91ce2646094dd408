package com.yandex.xplat.xflags

/**
 * The flags the app runs with. The flags SDK that loads them (XFlagsModule's FlagsInit and
 * FlagsService) is not held, so the current snapshot has no flags and each lookup finds none.
 */
class FlagRegistry {
    class Flag(private val value: Any?) {
        fun rawValue(): Any? = value
    }

    class Snapshot(private val flags: Map<String, Flag>) {
        fun findFlag(name: String): Flag? = flags[name]
    }

    private val snapshot = Snapshot(emptyMap())

    fun current(): Snapshot = snapshot

    companion object {
        val shared = FlagRegistry()
    }
}
