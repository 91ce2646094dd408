package unnamed

import java.util.Comparator

/**
 * Orders by the position of each runtime class in order, with nulls first.
 */
class ClassOrderComparator(private val order: List<Class<out HeadsetType>>) : Comparator<HeadsetType?> {
    override fun compare(
        o1: HeadsetType?,
        o2: HeadsetType?
    ): Int {
        if (o1 == null && o2 == null) {
            return 0
        }
        if (o1 == null) {
            return -1
        }
        if (o2 == null) {
            return 1
        }

        // Exact runtime classes are compared, so a subclass does not match its listed superclass.
        val clazz1 = o1::class.java
        val clazz2 = o2::class.java
        if (clazz1 == clazz2) {
            return 0
        }
        // The class listed earlier sorts first. If neither is listed, find returns null and the
        // result is 0.
        val firstInOrder = order.find { it == clazz1 || it == clazz2 } ?: return 0
        return if (firstInOrder == clazz1) -1 else 1
    }
}
