package unnamed

import android.view.View

/**
 * Hands out views by tag (written from its implementer PseudoViewPool): a tag's factory is registered
 * with the number of views the pool may keep, and obtain gives a view of that tag.
 */
interface ViewPoolInterface {
    fun <T : View> obtain(tag: String): T

    fun <T : View> register(tag: String, factory: ViewFactory<T>, capacity: Int)
}

/** Makes a new view of one kind for a view pool. */
fun interface ViewFactory<T : View> {
    fun create(): T
}
