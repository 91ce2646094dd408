package com.yandex.messaging.core.net.entities

/** A contact the server keeps for the user (contacts download, bootstrap): the user behind a phone number. */
class ContactData : UserData() {
    /** The contact's change version: pages are requested from the last one stored. */
    @JvmField var version: Long = 0L
    @JvmField var phoneId: String? = null
    @JvmField var deleted: Boolean = false
    @JvmField var contactName: String? = null
}
