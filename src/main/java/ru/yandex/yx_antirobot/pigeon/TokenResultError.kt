/*
 * Holds an error message with its TypeError and converts it to and from a list ordered message,
 * then the raw type value.
 */
package ru.yandex.yx_antirobot.pigeon

data class TokenResultError(val message: String, val type: TypeError) {
    fun toList(): List<Any> {
        return listOf(message, type.raw)
    }

    override fun toString(): String {
        return "TokenResultErrorData(message=$message, type=$type)"
    }

    companion object {
        fun fromList(__pigeon_list: List<Any?>): TokenResultError {
            val message = __pigeon_list[0] as String
            // A raw value that TypeError.ofRaw cannot match fails the not-null assertion.
            val type = TypeError.ofRaw(__pigeon_list[1] as Int)!!
            return TokenResultError(message, type)
        }
    }
}
