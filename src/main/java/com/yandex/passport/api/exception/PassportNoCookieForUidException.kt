package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid

/** No web session cookies are kept for the account. */
open class PassportNoCookieForUidException(uid: PassportUid) : PassportException("No cookie for uid ${uid.value}")
