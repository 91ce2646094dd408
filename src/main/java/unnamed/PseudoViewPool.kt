/*
 * Keeps one view factory per tag, and registering a tag again replaces its factory. obtain builds
 * a new view on each call and throws for an unregistered tag. capacity is ignored.
 */
package unnamed

import android.view.View
import java.util.concurrent.ConcurrentHashMap

class PseudoViewPool : ViewPoolInterface {

    private val viewFactories = ConcurrentHashMap<String, ViewFactory<out View>>()

    override fun <T : View> obtain(tag: String): T =
        viewFactories.getValue(tag).create() as T

    override fun <T : View> register(tag: String, factory: ViewFactory<T>, capacity: Int) {
        viewFactories[tag] = factory
    }
}
