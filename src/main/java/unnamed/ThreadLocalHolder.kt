/*
 * Keeps one value per thread. The main thread's value sits in a plain field, and other threads'
 * values sit in a thread-id map held in an AtomicReference. Reads take no lock. Writes from other
 * threads lock, try replace on the current map, and otherwise publish the map that put returns.
 */
package unnamed

import android.os.Looper

import java.util.concurrent.atomic.AtomicReference

class ThreadLocalHolder<T> {
    private val lock = Any()

    private var mainThreadValue: T? = null

    private val threadValues = AtomicReference<ThreadIdMap>(ThreadIdMaps.empty())

    @Suppress("UNCHECKED_CAST")
    fun get(): T? {
        val threadId = Thread.currentThread().id
        return if (threadId == Looper.getMainLooper().thread.id) {
            mainThreadValue
        } else {
            threadValues.get().get(threadId) as T?
        }
    }

    fun set(value: T?) {
        val threadId = Thread.currentThread().id

        if (threadId == Looper.getMainLooper().thread.id) {
            mainThreadValue = value
        } else {
            synchronized(lock) {
                val map: ThreadIdMap = threadValues.get()
                if (map.replace(threadId, value)) {
                    // no need to rewrite whole map, value was replaced
                    return
                }
                // Publishing under the lock stops concurrent writers from dropping each other's
                // entries.
                threadValues.set(map.put(threadId, value))
            }
        }
    }
}
