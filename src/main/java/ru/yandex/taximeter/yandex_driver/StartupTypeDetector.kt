/*
 * Classifies a launch as cold, warm or hot from a log of lifecycle events. Activity and
 * application callbacks are reported through the on* methods, while a process lifecycle observer
 * records when the whole app stops. detectStartupType reads the log together with the saved state
 * bundle, stores the result in startupType and returns it. Each process stop clears the log, so
 * only events since the last stop count.
 */
package ru.yandex.taximeter.yandex_driver

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import io.appmetrica.analytics.MviMetricsReporter.StartupType

class StartupTypeDetector {

    enum class StartupEvent {
        ApplicationCreated,
        ApplicationStopped,
        ActivityCreated,
        ActivityStarted,
        ActivityStopped
    }

    var startupType: StartupType? = null
        private set(value) {
            field = value
            // message only, not logged
            "Detected start type = ${value!!.name}"
        }

    private val events: MutableList<StartupEvent> = mutableListOf()

    /**
     * Set by the first onApplicationCreated only; later calls keep that value because of the ?:.
     */
    private var startedInBackground: Boolean? = null

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(StartupLifecycleObserver())
    }

    private fun recordEvent(event: StartupEvent) {
        events.add(event)
        // message only, not logged
        "${event.name}, all events: $events"
    }

    fun detectStartupType(savedInstanceState: Bundle?): StartupType {
        val appStopped = StartupEvent.ApplicationStopped in events
        val activityStopped = StartupEvent.ActivityStopped in events
        val activityCreated = StartupEvent.ActivityCreated in events
        val startupType = when {
            // Cold needs no app or activity stop, no saved state and a foreground launch; a null
            // startedInBackground also rules it out. Example: a log of [ApplicationStopped,
            // ActivityCreated] gives WARM, while [ApplicationStopped, ActivityStarted] gives HOT.
            !appStopped && !activityStopped && savedInstanceState == null && startedInBackground == false -> StartupType.COLD
            activityCreated -> StartupType.WARM
            else -> StartupType.HOT
        }
        this.startupType = startupType
        return startupType
    }

    fun onActivityCreated() = recordEvent(StartupEvent.ActivityCreated)

    fun onActivityStarted() = recordEvent(StartupEvent.ActivityStarted)

    fun onActivityStopped() = recordEvent(StartupEvent.ActivityStopped)

    fun onApplicationCreated(isProcessInForeground: Boolean) {
        startedInBackground = startedInBackground ?: !isProcessInForeground
        recordEvent(StartupEvent.ApplicationCreated)
    }

    fun onApplicationStopped() {
        // Clearing before recording leaves ApplicationStopped as the only entry, so earlier
        // activity events no longer count.
        events.clear()
        recordEvent(StartupEvent.ApplicationStopped)
    }

    inner class StartupLifecycleObserver : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) = onApplicationStopped()
    }
}
