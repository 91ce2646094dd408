package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Makes the maps the caches keep (DescriptorCache: one per descriptor and one inside each; the layout
 * templates' TemplateStorage; the chat list's ChatListElementStore), safe to read and fill from
 * several threads, as the JSON format's schema cache is on the JVM.
 */
object MapFactory {
    fun <K : Any, V : Any> create(initialCapacity: Int = 16): MutableMap<K, V> = ConcurrentHashMap(initialCapacity)
}
