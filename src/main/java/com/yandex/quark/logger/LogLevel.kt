/*
 * Ranks log severities from Verbose (1) to Fatal (6), so a threshold level admits itself and every
 * more severe level.
 */
package com.yandex.quark.logger

public sealed class LogLevel(private val value: Int) {

    public object Verbose : LogLevel(1)
    public object Debug : LogLevel(2)
    public object Info : LogLevel(INFO)
    public object Warning : LogLevel(WARNING)
    public object Error : LogLevel(ERROR)
    public object Fatal : LogLevel(FATAL)

    /**
     * True when the receiver's rank is at most the argument's: Info.isEnabled(Error) is 3 <= 5,
     * true; Info.isEnabled(Debug) is 3 <= 2, false.
     */
    public fun isEnabled(level: LogLevel): Boolean {
        return value <= level.value
    }

    public companion object {
        public const val INFO: Int = 3
        public const val WARNING: Int = 4
        public const val ERROR: Int = 5
        public const val FATAL: Int = 6
    }
}
