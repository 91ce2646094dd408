/*
 * Connects the Flutter event channel "flutter_activity_recognition/updates" to activity
 * recognition and mirrors its traffic to an analytics host. attach creates the channel and
 * registers this handler, and detach removes it. onListen reports the subscription, then collects
 * mode updates on the IO dispatcher. For each mode it starts recognition with a sink that forwards
 * activities, transitions and errors to Flutter, and each of these is logged as an analytics
 * event. onCancel stops updates and passes a callback that reports the stop.
 */
package com.prireren.flutter_activity_recognition

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prireren.flutter_activity_recognition.errors.ErrorCodes
import com.prireren.flutter_activity_recognition.models.ActivityData
import com.prireren.flutter_activity_recognition.service.ActivityRecognitionManager
import com.prireren.flutter_activity_recognition.service.ActivityTransitionIntentService

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import unnamed.ActivityEventSink
import unnamed.AnalyticsEvent
import unnamed.ErrorUtils

class StreamHandlerImpl(
    private val context: Context,
    val analyticsHost: AnalyticsHost,
    val activityRecognitionManager: ActivityRecognitionManager,
) : EventChannel.StreamHandler {
    /**
     * Null until attach runs, so detach before attach does nothing.
     */
    private var eventChannel: EventChannel? = null

    fun detach() {
        eventChannel?.setStreamHandler(null)
    }

    fun attach(messenger: BinaryMessenger) {
        this@StreamHandlerImpl.eventChannel = EventChannel(messenger, "flutter_activity_recognition/updates")
            .also { it.setStreamHandler(this@StreamHandlerImpl) }
    }

    /**
     * Runs off the calling thread. The stop event is sent only if and when the manager invokes the
     * callback.
     */
    override fun onCancel(arguments: Any?) {
        GlobalScope.launch(Dispatchers.IO) {
            activityRecognitionManager.stopActivityUpdates(context) {
                analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.StreamSubscriptionStopped))
            }
        }
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        // Report stream has started.
        analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.StreamSubscriptionStarted))

        // Each item from modeUpdates starts updates again, with a new sink bound to this
        // listener's events. The loop runs as long as that iteration keeps producing.
        GlobalScope.launch(Dispatchers.IO) {
            for (mode in activityRecognitionManager.modeUpdates()) {
                val eventSink = object : ActivityEventSink {
                    override fun onError(errorCode: ErrorCodes) {
                        analyticsHost.send(
                            AnalyticsEvent(
                                type = AnalyticsEventType.ActivityEventError,
                                data = errorCode.toString(),
                            )
                        )
                        // The analytics event is queued before the error reaches Flutter, so the
                        // error code is logged even if sending fails.
                        ErrorUtils.sendError(events, errorCode)
                    }

                    override fun onActivityChanged(activityJson: String) {
                        analyticsHost.send(
                            AnalyticsEvent(
                                type = AnalyticsEventType.ActivityEventCreated,
                                data = activityJson,
                            )
                        )
                        events.success(activityJson)
                    }

                    override fun onTransitionsChanged(transitionsJson: String) {
                        // Example: an array with two transitions gives two analytics events, each
                        // carrying the whole transitionsJson, and two ActivityData messages, one
                        // per transition.
                        val transitions = Gson().fromJson<List<ActivityTransitionIntentService.TransitionEvent>>(
                            transitionsJson,
                            object : TypeToken<List<ActivityTransitionIntentService.TransitionEvent>>() {}.type
                        )
                        transitions.forEach { transition ->
                            analyticsHost.send(
                                AnalyticsEvent(
                                    type = AnalyticsEventType.ActivityTransitionEventCreated,
                                    data = transitionsJson,
                                )
                            )
                            events.success(Gson().toJson(
                                ActivityData(
                                    type = transition.activityType,
                                    transitionType = transition.transitionType,
                                )
                            ))
                        }
                    }
                }
                // Runs once per received mode, with that mode and a sink built for it.
                activityRecognitionManager.startActivityUpdates(context, mode, eventSink)
            }
        }
    }
}
