package com.yandex.messaging.core.net.entities.proto

/** The whoami request: asks the backend who the signed-in user (by login name) is. */
class WhoamiRequest(@JvmField val userName: String) {
    @JvmField var commonFields: CommonRequestFields? = null

    fun setCommonFields(fields: CommonRequestFields) {
        commonFields = fields
    }
}
