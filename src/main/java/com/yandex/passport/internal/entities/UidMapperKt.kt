/*
 * Converts a public PassportUid into the internal Uid by delegating to Uid.from.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.PassportUid

internal fun PassportUid.toUid(): Uid {
    return Uid.from(this)
}
