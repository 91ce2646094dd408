package com.prireren.flutter_activity_recognition.errors

/**
 * Errors sent to the updates stream. The name is the error code the Dart side receives.
 */
enum class ErrorCodes(val message: String) {
    ACTIVITY_RECOGNITION_PERMISSION_DENIED("The activity recognition permission is not granted."),
    ACTIVITY_UPDATES_REQUEST_FAILED("Requesting activity updates failed."),
    ACTIVITY_UPDATES_REMOVE_FAILED("Removing activity updates failed."),
    ACTIVITY_DATA_ENCODING_FAILED("The activity data could not be read."),
}
