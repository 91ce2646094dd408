/*
 * Adapts window layout updates from the extensions library into androidx LayoutInfo and fans them
 * out to listeners. Each update is translated, stored as the latest layout, and passed to every
 * listener in registration order. All of this happens under one lock, which addListener and
 * removeListener also take, so a listener added concurrently either receives the replayed layout
 * or the next update, never both for the same one. Newly added listeners get the last known layout
 * at once.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import androidx.core.util.Consumer as Listener
import androidx.window.extensions.core.util.function.Consumer
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.WindowLayoutInfo as LayoutInfo
import androidx.window.layout.adapter.extensions.ExtensionsWindowLayoutInfoAdapter as LayoutInfoConverter
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Receives [WindowLayoutInfo] updates from extensions, converts them to [LayoutInfo] and
 * forwards the result to all registered listeners.
 */
class WindowLayoutTracker(private val context: Context) :
    Listener<WindowLayoutInfo>,
    Consumer<WindowLayoutInfo> {

    /**
     * Insertion order fixes the notification order, and adding the same listener twice keeps only
     * one entry.
     */
    private val listeners = LinkedHashSet<Listener<LayoutInfo>>()

    private val lock = ReentrantLock()
    private var lastLayoutInfo: LayoutInfo? = null

    override fun accept(value: WindowLayoutInfo) {
        lock.withLock {
            val currentLastLayoutInfo = LayoutInfoConverter.translate(context, value)
                .also { lastLayoutInfo = it }
            listeners.forEach {
                it.accept(currentLastLayoutInfo)
            }
        }
    }

    fun addListener(listener: Listener<LayoutInfo>) {
        lock.withLock {
            // Replay the last known layout to the new listener.
            lastLayoutInfo?.let { listener.accept(it) }
            // Re-adding an existing listener still replays the last layout to it, but it is stored
            // only once.
            listeners.add(listener)
        }
    }

    fun hasNoListeners(): Boolean {
        return listeners.isEmpty()
    }

    fun removeListener(listener: Listener<LayoutInfo>) {
        lock.withLock {
            listeners.remove(listener)
        }
    }
}
