package com.yandex.passport.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The account's details as a backend reply carries them, with the reply's ETag and the time (ms)
 * it was received.
 */
@Serializable
data class UserInfoData(
    val uid: Long,
    @SerialName("display_name") val displayName: String? = null,
    val login: String? = null,
    @SerialName("alias_type") val aliasType: Int = 1,
    @SerialName("has_plus") val hasPlus: Boolean = false,
    @SerialName("has_music_subscription") val hasMusicSubscription: Boolean = false,
    @SerialName("is_child") val isChild: Boolean = false,
    @SerialName("is_yandexoid") val isYandexoid: Boolean = false,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val partitions: List<String> = listOf("default"),
    val eTag: String? = null,
    val retrievalTime: Long = 0,
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true; isLenient = true }

        /** The user info of a reply [body]; its other fields are ignored. */
        fun parse(body: String, eTag: String?, retrievalTime: Long): UserInfoData =
            json.decodeFromString(serializer(), body).copy(eTag = eTag, retrievalTime = retrievalTime)
    }
}
