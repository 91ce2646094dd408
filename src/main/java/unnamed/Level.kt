package unnamed

/**
 * A reporter log level; a message is written when its level's priority is at least the logger's.
 * [off] is above every level, so nothing passes it.
 */
class Level private constructor(val name: String, private val priority: Int) {
    fun priority(): Int = priority

    override fun toString(): String = name

    companion object {
        private val DEBUG = Level("debug", 3)
        private val INFO = Level("info", 4)
        private val WARNING = Level("warning", 5)
        private val ERROR = Level("error", 6)
        private val OFF = Level("off", Int.MAX_VALUE)

        fun debug(): Level = DEBUG
        fun info(): Level = INFO
        fun warning(): Level = WARNING
        fun error(): Level = ERROR
        fun off(): Level = OFF
    }
}
