package com.yandex.messaging.core.net.entities

/** A group of an organization as the search found it. */
class GroupData(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val organizationId: Long,
    @JvmField val version: Long,
    @JvmField val membersCount: Int,
)
