package com.yandex.messaging.core.net.entities

/** The organizations asked for by id. */
class GetOrganizationsResponse(@JvmField var organizations: Array<Organization>? = null) {
    class Organization(@JvmField var id: Long = 0L, @JvmField var name: String = "")
}
