package com.yandex.passport.api

import com.yandex.passport.internal.properties.BindPhoneProperties

/**
 * The settings of the "bind phone" screen.
 */
interface PublicBindPhoneProperties {
    val theme: PassportTheme
    val uid: PassportUid
    val phoneNumber: String?
    val isPhoneEditable: Boolean
    val webAmProperties: WebAmPropertiesApi?
    val partitions: PassportPartitions
    val headers: Map<String, String>

    /** The account's login, as the intent factory names the screen's account (the builder sets none). */
    val login: String? get() = null

    /** Extra parameters of the screen's requests (the builder sets none). */
    val additionalParams: Map<String, String> get() = emptyMap()

    /**
     * The builder the SDK hands out (`FACTORY.newBuilder()`): its values can be read before build().
     */
    interface Builder {
        var uid: PassportUid
        var theme: PassportTheme
        var phoneNumber: String?
        val isPhoneEditable: Boolean
        val webAmProperties: WebAmPropertiesApi?
        val partitions: PassportPartitions
        val headers: Map<String, String>

        fun withUid(uid: PassportUid): Builder
        fun withTheme(theme: PassportTheme): Builder
        fun withPhoneNumber(phoneNumber: String?): Builder
        fun withPhoneNotEditable(): Builder
        fun build(): PublicBindPhoneProperties

        object FACTORY {
            fun newBuilder(): Builder = BindPhoneProperties.BindPhonePropertiesBuilder()
        }
    }
}
