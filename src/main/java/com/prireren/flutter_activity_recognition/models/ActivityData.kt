package com.prireren.flutter_activity_recognition.models

/** One activity event as the Dart side reads it (JSON): the activity and, for transitions, its kind. */
data class ActivityData(
    val type: String,
    val transitionType: String? = null,
)
