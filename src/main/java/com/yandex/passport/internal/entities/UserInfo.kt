package com.yandex.passport.internal.entities

import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage

/**
 * The account's details as the backend reports them (short_info).
 */
data class UserInfo(
    val uid: Long,
    val displayName: String,
    val login: String?,
    val aliasType: Int,
    val hasPlus: Boolean,
    val hasMusicSubscription: Boolean,
    val isChild: Boolean,
    val isYandexoid: Boolean,
    val avatarUrl: String?,
    val partitions: List<String>,
    /** The ETag of the reply it came in (null: none). */
    val eTag: String? = null,
    /** When it was received from the backend (ms; 0: unknown). */
    val retrievalTime: Long = 0,
) {
    companion object {
        /** The user info of a backend reply [body] received at [retrievalTime] (ms). */
        fun parse(body: String, retrievalTime: Long): UserInfo = parseWithETag(body, null, retrievalTime)

        /** As [parse], for a reply that came with the ETag [eTag] (null: none). */
        fun parseWithETag(body: String, eTag: String?, retrievalTime: Long): UserInfo =
            UserInfoDataMapper().map(UserInfoData.parse(body, eTag, retrievalTime))

        /**
         * The user info after its master token was rotated ([rotatedData] the old token): it was
         * fetched with the old token, so its ETag no longer stands.
         */
        internal fun withRotatedData(userInfo: UserInfo, rotatedData: QuarantineMasterTokenStorage.QuarantinedToken?): UserInfo =
            if (rotatedData == null) userInfo else userInfo.copy(eTag = null)
    }
}
