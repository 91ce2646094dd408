package com.yandex.passport.internal.entities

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
)
