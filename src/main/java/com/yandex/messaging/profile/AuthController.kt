package com.yandex.messaging.profile

import unnamed.AuthUid

/** A profile's sign-in state: the uid it is authorized for (null: none, the stored uid is cleared). */
interface AuthController {
    fun setAuthUid(authUid: AuthUid?)
}
