/*
 * Shared empty constants, plus a helper that builds a MutableObjectList with capacity one holding
 * a single element.
 */
package unnamed

import androidx.collection.MutableObjectList
import androidx.collection.ObjectList

val emptyArray: Array<Any?> = arrayOfNulls(0)
private val EMPTY_LIST: ObjectList<Any?> = MutableObjectList<Any?>(0)

fun <E> objectListOf(element1: E): MutableObjectList<E> {
    val list = MutableObjectList<E>(1)
    list.add(element1)
    return list
}
