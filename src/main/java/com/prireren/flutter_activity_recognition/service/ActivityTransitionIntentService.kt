/*
 * Turns each transition result Play services delivers into readable names and stores the batch as
 * JSON under KEY_TRANSITIONS. Writing that key is what notifies ActivityRecognitionManager's
 * listener. The companion's constants are shared with the manager, so the two use the same file
 * and key.
 */
package com.prireren.flutter_activity_recognition.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.gson.Gson

/**
 * Started by Play services with the activity transitions it detected. It stores them, as a JSON
 * list of [TransitionEvent], in the plugin's shared preferences, where ActivityRecognitionManager
 * listens for them.
 */
@Suppress("DEPRECATION")
class ActivityTransitionIntentService : IntentService("ActivityTransitionIntentService") {

    data class TransitionEvent(
        val activityType: String,
        val transitionType: String,
        val elapsedRealTimeNanos: Long,
    )

    override fun onHandleIntent(intent: Intent?) {
        /**
         * Intents without a transition result store nothing, so the listener is not called.
         */
        if (intent == null || !ActivityTransitionResult.hasResult(intent)) return
        val result = ActivityTransitionResult.extractResult(intent) ?: return
        /**
         * For example, an ENTER into WALKING becomes TransitionEvent("WALKING", "ENTER", its
         * elapsed time).
         */
        val events = result.transitionEvents.map {
            TransitionEvent(activityTypeName(it.activityType), transitionTypeName(it.transitionType), it.elapsedRealTimeNanos)
        }
        /**
         * Each batch overwrites the previous value rather than appending. apply writes
         * asynchronously, and the listener is called once the in-memory value changes.
         */
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_TRANSITIONS, Gson().toJson(events))
            .apply()
    }

    companion object {
        const val PREFS_NAME = "flutter_activity_recognition"
        const val KEY_TRANSITIONS = "activity_transitions"

        /**
         * TILTING gets a name even though it is not requested; any other code becomes "UNKNOWN".
         */
        fun activityTypeName(type: Int): String = when (type) {
            DetectedActivity.IN_VEHICLE -> "IN_VEHICLE"
            DetectedActivity.ON_BICYCLE -> "ON_BICYCLE"
            DetectedActivity.ON_FOOT -> "ON_FOOT"
            DetectedActivity.RUNNING -> "RUNNING"
            DetectedActivity.STILL -> "STILL"
            DetectedActivity.TILTING -> "TILTING"
            DetectedActivity.WALKING -> "WALKING"
            else -> "UNKNOWN"
        }

        /**
         * Any value other than ENTER is named EXIT.
         */
        fun transitionTypeName(type: Int): String =
            if (type == ActivityTransition.ACTIVITY_TRANSITION_ENTER) "ENTER" else "EXIT"
    }
}
