/*
 * Declares a loader for user data by id; the default listener ignores both results and error
 * codes, and the returned Subscription may be null.
 */
package com.yandex.messaging.internal.authorized

import unnamed.Subscription
import com.yandex.messaging.core.net.entities.UserData

interface UserDataLoader {
    fun loadIfNeeded(
        userId: String,
        listener: UserDataListener = object : UserDataListener { }
    ): Subscription?

    interface UserDataListener {
        fun onUserData(userData: UserData) {}
        fun onError(code: Int) {}
    }
}
