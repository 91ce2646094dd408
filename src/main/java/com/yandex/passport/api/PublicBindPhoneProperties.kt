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
