package com.yandex.messaging.core.net.entities

/** A page request of the server's contacts, after the contact [userId] of [version] (none: from the start). */
class ContactsDownloadParam(@JvmField val version: Long, @JvmField val userId: String?)
