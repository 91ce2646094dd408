package com.yandex.xplat.xflags

/**
 * The flags the app runs with: none until the flags provider (DefaultFlagsProvider) sets the
 * stored or fetched set.
 */
class FlagRegistry {
    class Flag(private val value: Any?) {
        fun rawValue(): Any? = value
    }

    class Snapshot(private val flags: Map<String, Flag>) {
        fun findFlag(name: String): Flag? = flags[name]
    }

    @Volatile
    private var snapshot = Snapshot(emptyMap())

    fun current(): Snapshot = snapshot

    fun update(values: Map<String, String>) {
        snapshot = Snapshot(values.mapValues { Flag(it.value) })
    }

    companion object {
        val shared = FlagRegistry()
    }
}
