/*
 * Builds a PassportUid from the Kotlin-facing environment by first converting it to the internal
 * Environment.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid

fun uidOf(environment: KPassportEnvironment, value: Long): PassportUid {
    return Uid.createUid(Environment.from(environment), value)
}
