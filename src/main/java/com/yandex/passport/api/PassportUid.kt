/*
 * Identifies a user by a Long value together with its environment, because the same number can
 * exist in different environments. create() converts the public environment to the internal one
 * before building a Uid.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid

/**
 * Uid that can belong to different environments.
 */
interface PassportUid {

    val environment: PublicPassportEnvironment

    val value: Long

    companion object Factory {
        fun create(environment: PublicPassportEnvironment, value: Long): PassportUid {
            return Uid.create(Environment.from(environment), value)
        }
    }
}
