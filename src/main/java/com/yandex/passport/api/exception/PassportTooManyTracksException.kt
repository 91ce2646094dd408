package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid

/** The backend holds more sign-in tracks for the account than it hands out. */
open class PassportTooManyTracksException(uid: PassportUid) : PassportException("Too many tracks for uid ${uid.value}")
