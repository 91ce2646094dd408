package com.yandex.messaging.core.net.entities

/** A department of an organization as the search found it. */
class DepartmentData(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val organizationId: Long,
    @JvmField val version: Long,
    @JvmField val membersCount: Int,
)
