package com.yandex.passport.api

import com.yandex.passport.internal.entities.Partitions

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

    class Builder {
        private var uid: PassportUid? = null
        private var phone: String? = null
        private var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        private var phoneEditable = true

        fun uid(uid: PassportUid) = apply { this.uid = uid }
        fun phone(phone: String?) = apply { this.phone = phone }
        fun theme(theme: PassportTheme) = apply { this.theme = theme }
        fun disablePhoneEditability() = apply { phoneEditable = false }

        fun build(): PublicBindPhoneProperties = Properties(
            theme, uid ?: throw IllegalStateException("uid not set"), phone, phoneEditable, null,
            Partitions(listOf(PassportPartition.DEFAULT)), emptyMap()
        )

        object FACTORY {
            fun newBuilder(): Builder = Builder()
        }
    }

    private data class Properties(
        override val theme: PassportTheme,
        override val uid: PassportUid,
        override val phoneNumber: String?,
        override val isPhoneEditable: Boolean,
        override val webAmProperties: WebAmPropertiesApi?,
        override val partitions: PassportPartitions,
        override val headers: Map<String, String>,
    ) : PublicBindPhoneProperties
}
