/*
 * Callback surface for activity recognition, carrying error codes and activity and transition
 * updates as JSON strings.
 */
package unnamed

import com.prireren.flutter_activity_recognition.errors.ErrorCodes

internal interface ActivityEventSink {
    fun onError(errorCode: ErrorCodes)

    fun onActivityChanged(activityJson: String)

    fun onTransitionsChanged(transitionsJson: String)
}
