package unnamed

import ru.yandex.taxi.locationsdk.core.time.SourceTimestamp

/** A timed spoofing status: whether spoofed, and when (or until when) it holds. */
val Pair<Boolean, SourceTimestamp<Any>>.isSpoofed: Boolean
    get() = first

val Pair<Boolean, SourceTimestamp<Any>>.timestamp: SourceTimestamp<Any>
    get() = second
