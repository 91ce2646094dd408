// Stand-in for androidx.core.util.Consumer (AndroidX core): a callback taking one value.
package androidx.core.util

fun interface Consumer<T> {
    fun accept(value: T)
}
