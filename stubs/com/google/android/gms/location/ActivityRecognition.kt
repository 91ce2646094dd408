// Stand-in for Play services activity recognition (com.google.android.gms:play-services-location):
// the recognition engine is on the device's Play services, so the client only records the
// PendingIntent it was given; transition results reach the app as Play services sends them, as an
// Intent carrying an ActivityTransitionResult.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import java.io.Serializable

object ActivityRecognition {
    @JvmStatic
    fun getClient(context: Context): ActivityRecognitionClient = ActivityRecognitionClient(context)
}

class ActivityRecognitionClient internal constructor(private val context: Context) {
    /**
     * The request is only recorded and the returned task has already succeeded, unlike Play
     * services, whose task completes later and can fail.
     */
    fun requestActivityTransitionUpdates(request: ActivityTransitionRequest, pendingIntent: PendingIntent): Task<Void?> {
        registered[pendingIntent] = request
        return Task.forResult(null)
    }

    fun removeActivityTransitionUpdates(pendingIntent: PendingIntent): Task<Void?> {
        registered.remove(pendingIntent)
        return Task.forResult(null)
    }

    companion object {
        /** The requests Play services holds, by the PendingIntent it will fire. */
        val registered: MutableMap<PendingIntent, ActivityTransitionRequest> = LinkedHashMap()
    }
}

class ActivityTransition private constructor(val activityType: Int, val transitionType: Int) {
    class Builder {
        private var activityType = DetectedActivity.UNKNOWN
        private var transitionType = ACTIVITY_TRANSITION_ENTER
        fun setActivityType(activityType: Int): Builder = apply { this.activityType = activityType }
        fun setActivityTransition(transitionType: Int): Builder = apply { this.transitionType = transitionType }
        /**
         * Unset fields fall back to UNKNOWN and ENTER, unlike Play services, whose builder throws
         * when either is unset.
         */
        fun build(): ActivityTransition = ActivityTransition(activityType, transitionType)
    }

    companion object {
        const val ACTIVITY_TRANSITION_ENTER = 0
        const val ACTIVITY_TRANSITION_EXIT = 1
    }
}

class ActivityTransitionRequest(val transitions: List<ActivityTransition>)

class ActivityTransitionEvent(
    val activityType: Int,
    val transitionType: Int,
    val elapsedRealTimeNanos: Long,
) : Serializable

class ActivityTransitionResult(val transitionEvents: List<ActivityTransitionEvent>) : Serializable {
    companion object {
        const val EXTRA = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT"

        @JvmStatic
        fun hasResult(intent: Intent?): Boolean = intent?.hasExtra(EXTRA) == true

        @JvmStatic
        fun extractResult(intent: Intent): ActivityTransitionResult? =
            intent.getSerializableExtra(EXTRA) as? ActivityTransitionResult
    }
}

object DetectedActivity {
    const val IN_VEHICLE = 0
    const val ON_BICYCLE = 1
    const val ON_FOOT = 2
    const val STILL = 3
    const val UNKNOWN = 4
    const val TILTING = 5
    const val WALKING = 7
    const val RUNNING = 8
}
