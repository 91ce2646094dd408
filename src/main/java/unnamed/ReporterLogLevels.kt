package unnamed

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The level of one reporter log tag: read it, set it, and hear every change (a new listener first
 * hears the current level).
 */
class LevelStream internal constructor(@Volatile private var level: Level) {
    private val listeners = CopyOnWriteArrayList<(Level) -> Unit>()

    fun value(): Level = level

    fun set(level: Level) {
        this.level = level
        listeners.forEach { it(level) }
    }

    fun subscribe(listener: (Level) -> Unit) {
        listeners.add(listener)
        listener(level)
    }
}

/** Levels by reporter log tag; a tag nobody has set is off. */
object ReporterLogLevels {
    private val streams = HashMap<String, LevelStream>()

    @Synchronized
    fun of(tag: String): LevelStream = streams.getOrPut(tag) { LevelStream(Level.off()) }
}

fun ReporterLog.level(): LevelStream = ReporterLogLevels.of(tag)

/** Writes [text] under this log's tag at [level]'s priority; nothing is written at off. */
fun ReporterLog.log(level: Level, text: String) {
    if (level === Level.off()) return
    Log.println(level.priority(), tag, text)
}
