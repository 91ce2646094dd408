// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the crash service
// itself is outside; log lines are dropped.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
