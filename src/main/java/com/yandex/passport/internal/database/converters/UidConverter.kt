/*
 * Converts a Uid to JSON text and back with the default Json instance, so Uid must be
 * serializable. deserialize throws when the text does not decode to a Uid.
 */
package com.yandex.passport.internal.database.converters

import com.yandex.passport.internal.entities.Uid
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UidConverter {
    fun serialize(value: Uid): String {
        return Json.encodeToString(value)
    }

    fun deserialize(value: String): Uid {
        return Json.decodeFromString(value)
    }
}
