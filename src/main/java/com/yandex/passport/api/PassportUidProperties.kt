/*
 * Pairs a string value with a uid; the builder can set only the uid.
 */
package com.yandex.passport.api

interface PassportUidProperties {

    fun getValue(): String
    fun getUid(): PassportUid

    interface PassportUidPropertiesBuilder : PassportUidProperties {

        fun setUid(uid: PassportUid)
    }
}
