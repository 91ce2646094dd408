package com.prireren.flutter_activity_recognition

import com.google.gson.Gson

import io.flutter.plugin.common.EventChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AnalyticsEvent

class AnalyticsHost {

    /**
     * Unbounded, so send never suspends, and events queue until a subscriber drains them.
     */
    private val events = Channel<AnalyticsEvent>(Channel.UNLIMITED)

    private val gson = Gson()

    fun send(event: AnalyticsEvent) {
        // Queued at once, in call order; after stop the event is dropped.
        events.trySend(event)
    }

    /**
     * Each call starts another consumer. With several, each event reaches only one of them.
     */
    fun subscribe(events: EventChannel.EventSink) {
        GlobalScope.launch(Dispatchers.IO) {
            for (event in this@AnalyticsHost.events) {
                val json = gson.toJson(event)
                // Event sinks must be called on the main thread.
                withContext(Dispatchers.Main) {
                    events.success(json)
                }
            }
        }
    }

    fun stop() {
        // Notify event stop.
        this.send(AnalyticsEvent(type = AnalyticsEventType.ActivityStreamUnsubscribed))

        // Close analytics channel, letting subscribers drain queued events.
        this.events.close()
    }
}
