/*
 * Passes the Flutter host activity's lifecycle on to registered ChallengeCallbacks. Attaching to
 * an activity subscribes this observer to that activity's lifecycle. After that, each ON_START
 * calls onSuccess and each ON_STOP calls onFailure on every listener. A detach or reattach for a
 * configuration change runs the same steps as a full detach or attach.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter

internal class LifecycleListenerRegistry : ActivityAware, LifecycleObserver {

    /**
     * A set, so adding the same listener twice registers it only once.
     */
    private val listeners = mutableSetOf<ChallengeCallbacks>()
    private var lifecycle: Lifecycle? = null

    /**
     * False while detached, because lifecycle is null then.
     */
    fun isStarted() = lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        listeners.forEach(ChallengeCallbacks::onSuccess)
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        listeners.forEach(ChallengeCallbacks::onFailure)
    }

    fun addListener(listener: ChallengeCallbacks) {
        listeners += listener
    }

    fun removeListener(listener: ChallengeCallbacks) {
        listeners -= listener
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        lifecycle = FlutterLifecycleAdapter.getActivityLifecycle(binding)
        lifecycle?.addObserver(this)
    }

    override fun onDetachedFromActivity() {
        // Removing the observer before clearing the field stops events from the old activity
        // reaching listeners.
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }
}
