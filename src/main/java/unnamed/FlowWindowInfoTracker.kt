package unnamed

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.java.core.CallbackToFlowAdapter
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.Flow

/**
 * Wraps a WindowInfoTracker and adds listener-style registration on top of its flow.
 */
internal class FlowWindowInfoTracker
private constructor(
    private val tracker: WindowInfoTracker,
    private val flowAdapter: CallbackToFlowAdapter,
) : WindowInfoTracker {

    // The public constructor creates its own adapter, so adapters are never shared between
    // instances.
    constructor(tracker: WindowInfoTracker) : this(tracker, CallbackToFlowAdapter())

    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> =
        tracker.windowLayoutInfo(activity)

    /**
     * Register the given consumer to be notified when the window layout info of the [activity]
     * changes.
     *
     * @param activity The [Activity] the layout is associated to.
     * @param executor A [Executor] to receive the updated changes.
     * @param consumer The consumer to notify when the window layout info changes.
     */
    fun addWindowLayoutInfoListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>,
    ) {
        // Each registration asks the tracker for a new flow for this activity.
        flowAdapter.connect(executor, consumer, tracker.windowLayoutInfo(activity))
    }

    /** Unregister the given [consumer] listening to the window layout info changes. */
    fun removeWindowLayoutInfoListener(consumer: Consumer<WindowLayoutInfo>) {
        // Removal is keyed by consumer alone, so the activity is not needed.
        flowAdapter.disconnect(consumer)
    }
}
