/*
 * Starts and stops activity transition updates and forwards each new batch to the caller's sink.
 * startActivityUpdates checks the permission, registers a shared-preferences listener and asks
 * Play services to deliver transitions to ActivityTransitionIntentService through a PendingIntent.
 * The service writes the batch as JSON into the same preferences, which triggers the listener.
 * stopActivityUpdates unregisters the listener and removes the updates using an equal
 * PendingIntent. The prefsListener field holds at most one listener across these calls.
 */
package com.prireren.flutter_activity_recognition.service

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.prireren.flutter_activity_recognition.AnalyticsEventType
import com.prireren.flutter_activity_recognition.AnalyticsHost
import com.prireren.flutter_activity_recognition.errors.ErrorCodes
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import unnamed.ActivityEventSink
import unnamed.AnalyticsEvent

/**
 * Requests activity transition updates from Play services and hands the transitions that
 * ActivityTransitionIntentService stores to the sink of the current listener.
 */
class ActivityRecognitionManager(private val analyticsHost: AnalyticsHost) {

    /** How activity updates are taken: as transitions (enter/exit of an activity). */
    enum class Mode { Transitions }

    /**
     * Conflated, so it keeps only the latest mode; seeding it with Transitions lets the first
     * receiver get a value at once. dispose closes it.
     */
    private val modes = Channel<Mode>(Channel.CONFLATED).also { it.trySend(Mode.Transitions) }

    /**
     * SharedPreferences keeps its listeners weakly, so this field is what keeps the registered
     * listener alive. It is also how a later start or stop finds that listener to unregister it.
     */
    private var prefsListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    init {
        analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.ActivityRecognitionManagerInitialized))
    }

    /** The modes to take updates in, the current one first. */
    fun modeUpdates(): ReceiveChannel<Mode> = modes

    /**
     * Without the permission it reports the error and returns before any listener or request is
     * made.
     */
    internal fun startActivityUpdates(context: Context, mode: Mode, sink: ActivityEventSink) {
        if (!hasPermission(context)) {
            analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.ActivityPermissionDenied))
            sink.onError(ErrorCodes.ACTIVITY_RECOGNITION_PERMISSION_DENIED)
            return
        }
        val prefs = context.getSharedPreferences(ActivityTransitionIntentService.PREFS_NAME, Context.MODE_PRIVATE)
        // Drops the listener from an earlier start, so repeated starts do not forward each batch
        // twice.
        prefsListener?.let(prefs::unregisterOnSharedPreferenceChangeListener)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, key ->
            if (key == ActivityTransitionIntentService.KEY_TRANSITIONS) {
                val json = changed.getString(key, null)
                if (json == null) {
                    analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.SharedPrefsChangedError))
                    sink.onError(ErrorCodes.ACTIVITY_DATA_ENCODING_FAILED)
                } else {
                    analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.SharedPrefsChangedDataTransition))
                    sink.onTransitionsChanged(json)
                }
            }
        }
        prefsListener = listener
        prefs.registerOnSharedPreferenceChangeListener(listener)
        analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.PrefsListenerRegistered))

        analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.ActivityTransitionUpdatesRequested, data = mode.name))
        // The request and its later removal build equal PendingIntents, with the same request code
        // and target service, so the removal matches this request.
        ActivityRecognition.getClient(context)
            .requestActivityTransitionUpdates(transitionRequest(), transitionPendingIntent(context))
            .addOnSuccessListener {
                analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.ActivityUpdatesRequestSuccess))
            }
            .addOnFailureListener {
                analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.ActivityUpdatesRequestFailure, data = it.message))
                sink.onError(ErrorCodes.ACTIVITY_UPDATES_REQUEST_FAILED)
            }
    }

    /**
     * onStopped runs whether the removal succeeds or fails, and the listener is dropped in either
     * case.
     */
    fun stopActivityUpdates(context: Context, onStopped: () -> Unit) {
        val prefs = context.getSharedPreferences(ActivityTransitionIntentService.PREFS_NAME, Context.MODE_PRIVATE)
        prefsListener?.let {
            prefs.unregisterOnSharedPreferenceChangeListener(it)
            analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.PrefsListenerUnregistered))
        }
        prefsListener = null
        ActivityRecognition.getClient(context)
            .removeActivityTransitionUpdates(transitionPendingIntent(context))
            .addOnSuccessListener {
                analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.ActivityTransitionUpdatesRemovedSuccess))
                onStopped()
            }
            .addOnFailureListener {
                analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.ActivityUpdatesRemovedFailure, data = it.message))
                onStopped()
            }
    }

    fun dispose() {
        modes.close()
        analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.ActivityRecognitionManagerDisposed))
    }

    /**
     * Before Android 10 activity recognition is not a runtime permission, so it counts as granted.
     */
    private fun hasPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            context.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED

    private fun transitionPendingIntent(context: Context): PendingIntent {
        analyticsHost.send(AnalyticsEvent(type = AnalyticsEventType.GetTransitionPendingIntent))
        // FLAG_MUTABLE lets Play services add the transition result to the intent;
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this request code.
        return PendingIntent.getService(
            context,
            TRANSITION_REQUEST_CODE,
            Intent(context, ActivityTransitionIntentService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
    }

    /**
     * Each of the six tracked activities gets an ENTER and an EXIT transition, so the request
     * holds 12.
     */
    private fun transitionRequest(): ActivityTransitionRequest = ActivityTransitionRequest(
        TRACKED_ACTIVITIES.flatMap { activity ->
            listOf(ActivityTransition.ACTIVITY_TRANSITION_ENTER, ActivityTransition.ACTIVITY_TRANSITION_EXIT).map {
                ActivityTransition.Builder().setActivityType(activity).setActivityTransition(it).build()
            }
        }
    )

    private companion object {
        const val TRANSITION_REQUEST_CODE = 2_001

        val TRACKED_ACTIVITIES = listOf(
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
            DetectedActivity.ON_FOOT,
            DetectedActivity.RUNNING,
            DetectedActivity.STILL,
            DetectedActivity.WALKING,
        )
    }
}
