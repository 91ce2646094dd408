package unnamed

import java.util.UUID

/** Profile ids are random UUIDs (ProfileCreator.ProfileIdGenerator): a name is a profile's when it is one. */
object ProfileIdValidator {
    fun isValid(name: String): Boolean =
        name.length == 36 && runCatching { UUID.fromString(name) }.isSuccess
}
