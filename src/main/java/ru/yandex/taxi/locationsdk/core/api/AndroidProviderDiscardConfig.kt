/*
 * Holds five settings named for discarding Android provider locations and gives them value
 * semantics. equals, hashCode and toString all cover the same five properties, so two configs
 * built with equal arguments compare equal and hash alike. DEFAULT offers a shared starting
 * instance.
 */
package ru.yandex.taxi.locationsdk.core.api

class AndroidProviderDiscardConfig(
    val maxLocationAgeRealtimeMs: Long?,
    val maxLocationAheadOfTimeRealtimeMs: Long?,
    val throttleLoggingMs: Long?,
    val maxDiscardExamplesByReason: Int,
    val allowMock: Boolean
) {
    companion object {
        /**
         * The throttle here is 3 * 60 * 1000 = 180000 ms, or three minutes. Both realtime limits
         * are null and mocks are not allowed.
         */
        val DEFAULT = AndroidProviderDiscardConfig(
            maxLocationAgeRealtimeMs = null,
            maxLocationAheadOfTimeRealtimeMs = null,
            throttleLoggingMs = 3 * 60 * 1000L,
            maxDiscardExamplesByReason = 0,
            allowMock = false
        )
    }

    /**
     * Compares the five properties one by one; the Long? fields use Kotlin's null-aware ==, so two
     * nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidProviderDiscardConfig) return false

        if (maxLocationAgeRealtimeMs != other.maxLocationAgeRealtimeMs) return false
        if (maxLocationAheadOfTimeRealtimeMs != other.maxLocationAheadOfTimeRealtimeMs) return false
        if (throttleLoggingMs != other.throttleLoggingMs) return false
        if (maxDiscardExamplesByReason != other.maxDiscardExamplesByReason) return false
        if (allowMock != other.allowMock) return false

        return true
    }

    /**
     * Combines the fields with the usual 31-multiplier scheme and maps a null Long to 0, which
     * keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = maxLocationAgeRealtimeMs?.hashCode() ?: 0
        result = 31 * result + (maxLocationAheadOfTimeRealtimeMs?.hashCode() ?: 0)
        result = 31 * result + (throttleLoggingMs?.hashCode() ?: 0)
        result = 31 * result + maxDiscardExamplesByReason.hashCode()
        result = 31 * result + allowMock.hashCode()
        return result
    }

    override fun toString(): String {
        return "AndroidProviderDiscardConfig(" +
                "maxLocationAgeRealtimeMs=$maxLocationAgeRealtimeMs, " +
                "maxLocationAheadOfTimeRealtimeMs=$maxLocationAheadOfTimeRealtimeMs, " +
                "throttleLoggingMs=$throttleLoggingMs, " +
                "maxDiscardExamplesByReason=$maxDiscardExamplesByReason, " +
                "allowMock=$allowMock)"
    }
}
