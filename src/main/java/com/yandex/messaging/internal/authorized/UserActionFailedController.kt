package com.yandex.messaging.internal.authorized

import android.app.Activity

/**
 * Tells the user, on the screen's activity, that an action of theirs failed; only while the screen
 * is in front (between resume and pause). The first commit holds no producer of failed user
 * actions, so there is nothing to show yet: the controller follows the screen's state only.
 */
class UserActionFailedController(private val activity: Activity) {

    private var resumed = false

    fun resume() {
        resumed = true
    }

    fun pause() {
        resumed = false
    }
}
