package com.yandex.passport.javacompat

import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.internal.entities.UserInfo
import kotlinx.serialization.SerializationException

/**
 * A simple class that parses a JSON response to a [UserInfo] object.
 */
object UserInfoParser {

    /**
     * @param body JSON string
     * @param retrievalTimeSeconds Time when the document was retrieved from the server
     */
    @JvmStatic
    @Throws(SerializationException::class)
    fun parseUserInfo(body: String, retrievalTimeSeconds: Int): UserInfo {
        // The retrieval time in seconds becomes the instant the parsed UserInfo is stamped with.
        val instant = TimeUtils.createTime(
            seconds = retrievalTimeSeconds
        )
        return UserInfo.parse(body, instant)
    }

    /**
     * @param body JSON string
     * @param retrievalTimeSeconds Time when the document was retrieved from the server
     */
    @JvmStatic
    @Throws(SerializationException::class)
    fun parseUserInfoWithETag(body: String, eTag: String?, retrievalTimeSeconds: Int): UserInfo {
        val instant = TimeUtils.createTime(
            seconds = retrievalTimeSeconds
        )
        // eTag may be null and is passed through unchanged; malformed JSON surfaces as
        // SerializationException.
        return UserInfo.parseWithETag(body, eTag, instant)
    }
}
