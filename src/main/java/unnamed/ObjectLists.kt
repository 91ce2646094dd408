package unnamed

import androidx.collection.ObjectList

val emptyArray: Array<Any?> = arrayOfNulls(0)
private val EMPTY_LIST: ObjectList<Any?> = GrowableObjectList<Any?>(0)

/**
 * A capacity of 1 fits the single element exactly, and the list can still grow.
 */
fun <E> objectListOf(element1: E): GrowableObjectList<E> {
    val list = GrowableObjectList<E>(1)
    list.addElement(element1)
    return list
}
