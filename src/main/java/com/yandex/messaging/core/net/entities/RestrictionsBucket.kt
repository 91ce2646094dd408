package com.yandex.messaging.core.net.entities

/** The user's restrictions bucket: the users this user has blacklisted. */
class RestrictionsBucket(val value: Value = Value()) {

    class Value {
        var blacklist: Array<String?>? = null
    }
}
