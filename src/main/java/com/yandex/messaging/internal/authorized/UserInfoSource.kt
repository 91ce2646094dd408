package com.yandex.messaging.internal.authorized

import unnamed.Subscription
import unnamed.MessengerUserInfo

/** The signed-in user's source of other users' info (full or reduced), delivered to a listener. */
interface UserInfoSource {
    /** Delivers the info of the user [guid] to [listener] until the subscription is closed; null when nothing is delivered. */
    fun subscribe(guid: String, listener: UserDataListener): Subscription?

    interface UserDataListener {
        fun onUserData(userData: MessengerUserInfo)

        /** The request failed with the HTTP [code]. */
        fun onError(code: Int)
    }
}
