/*
 * Holds a JWT token with a flag for whether it came from cache, and converts to and from a
 * two-element list in that order.
 */
package ru.yandex.yx_antirobot.pigeon

data class TokenResultSuccess(val jwtToken: String, val isFromCache: Boolean) {
    fun toList(): List<Any> {
        return listOf(jwtToken, isFromCache)
    }

    override fun toString(): String {
        return "TokenResultSuccessData(jwtToken=$jwtToken, isFromCache=$isFromCache)"
    }

    companion object {
        /**
         * A shorter list or entries of another type make this throw instead of returning a partial
         * result.
         */
        fun fromList(__pigeon_list: List<Any?>): TokenResultSuccess {
            val jwtToken = __pigeon_list[0] as String
            val isFromCache = __pigeon_list[1] as Boolean
            return TokenResultSuccess(jwtToken, isFromCache)
        }
    }
}
