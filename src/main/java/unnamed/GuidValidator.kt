package unnamed

import java.util.UUID

/** User guids are UUIDs: a string is a guid the backend can be asked about when it is one. */
object GuidValidator {
    fun isValid(guid: String): Boolean =
        guid.length == 36 && runCatching { UUID.fromString(guid) }.isSuccess
}
