/*
 * Acting as a lifecycle observer, merges a fixed map of analytics values into every event tracked
 * by the wrapper from ON_CREATE until ON_DESTROY.
 */
package com.yandex.passport.internal.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver

class LifecycleObserverEventReporter(
    private val analyticsTrackerWrapper: AnalyticsTrackerWrapper,
    private val analyticsMap: Map<String, String>
) : LifecycleObserver {

    // Adds the given analytics values to every event sent through the tracker
    private val analyticsTrackerExtension: (MutableMap<String, String>) -> Unit = {
        it.putAll(analyticsMap)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        analyticsTrackerWrapper.addExtension(analyticsTrackerExtension)
    }

    /**
     * putAll replaces any same-named key in the event map until this removal runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analyticsTrackerWrapper.removeExtension(analyticsTrackerExtension)
    }
}
