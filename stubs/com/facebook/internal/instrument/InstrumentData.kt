// Stand-in for com.facebook.internal.instrument.InstrumentData (Facebook Android SDK, not served): a crash
// or analysis report stamped with the time it was made; reports order newest first. Only the members the
// callers use.
package com.facebook.internal.instrument

class InstrumentData(val timestamp: Long?) {
    /** A report without a time sorts first; else the newer report comes before the older one. */
    fun compareTo(data: InstrumentData): Int {
        val ts = timestamp ?: return -1
        val otherTs = data.timestamp ?: return 1
        return otherTs.compareTo(ts)
    }

    /** The stand-in keeps no report files, so no report is saved, loaded as valid or cleared. */
    val isValid: Boolean get() = false

    fun save() {}

    fun clear() {}

    enum class Type { CrashReport }

    object Builder {
        @JvmStatic
        fun build(e: Throwable?, t: Type): InstrumentData = InstrumentData(System.currentTimeMillis() / 1000)

        @JvmStatic
        fun load(file: java.io.File): InstrumentData = InstrumentData(null)
    }
}
