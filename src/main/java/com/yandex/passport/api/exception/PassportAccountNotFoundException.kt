package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid

/**
 * No account with the given uid (or name) is stored on the device.
 */
open class PassportAccountNotFoundException : PassportException {
    constructor(uid: PassportUid?) : super("Account with uid ${uid?.value} not found")
    constructor(key: String, value: String?) : super("Account with $key=$value not found")
}
