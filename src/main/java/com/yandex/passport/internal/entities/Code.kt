package com.yandex.passport.internal.entities

import com.yandex.passport.internal.Environment

/**
 * An authorization code the backend gave for an account of [environment]: its [value] and how long
 * it lives ([expiresIn], seconds).
 */
data class Code(
    val environment: Environment,
    val value: String,
    val expiresIn: Int,
) {
    /** The code the backend gave for the account of [uid]; it keeps the uid's environment. */
    constructor(uid: com.yandex.passport.internal.entities.Uid, code: String, expires: Int) : this(uid.environment, code, expires)
}
