/*
 * Copies the backend's user info into the SDK's UserInfo field by field, changing only the display
 * name, the login and the avatar.
 */
package com.yandex.passport.internal.network.mappers

import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.internal.entities.UserInfo

/**
 * The backend's user info (data layer) as the SDK's accounts keep it.
 */
class UserInfoDataMapper {
    /**
     * A null display name falls back to the login, or to an empty string when the login is also
     * null. An empty login or avatar URL becomes null.
     */
    fun map(data: UserInfoData): UserInfo = UserInfo(
        uid = data.uid,
        displayName = data.displayName ?: data.login.orEmpty(),
        login = data.login?.takeIf { it.isNotEmpty() },
        aliasType = data.aliasType,
        hasPlus = data.hasPlus,
        hasMusicSubscription = data.hasMusicSubscription,
        isChild = data.isChild,
        isYandexoid = data.isYandexoid,
        avatarUrl = data.avatarUrl?.takeIf { it.isNotEmpty() },
        partitions = data.partitions,
        eTag = data.eTag,
        retrievalTime = data.retrievalTime,
    )
}
