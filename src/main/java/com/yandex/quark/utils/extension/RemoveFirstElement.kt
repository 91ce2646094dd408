/*
 * Removes and returns the first element, throwing NoSuchElementException with a message when the
 * list is empty.
 */
package com.yandex.quark.utils.extension

import java.util.NoSuchElementException

fun <T> MutableList<T>.removeFirstElement(): T {
    if (isEmpty()) {
        throw NoSuchElementException("List is empty")
    }

    return removeAt(0)
}
