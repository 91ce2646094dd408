package com.yandex.messaging.core.net.entities

/**
 * What a participants screen asks for in one page of a chat's participants: the page after the
 * user [lastUid] (null: the first page), at most [limit] items, filtered by [query], the groups and
 * the departments when given. ChatParticipantsApiController turns it into the request.
 */
class ChatParticipantsReducedParams(
    val query: String?,
    val lastUid: String?,
    val limit: Int,
    val considerKlAdmins: Boolean,
    val includeBots: Boolean,
    val groups: Array<Long>?,
    val departments: Array<Long>?,
) {
    /** Where the page starts: after this user's guid; null for the first page. */
    fun offset(): String? = lastUid

    fun limit(): Int = limit

    fun filter(): Filter = Filter(query, considerKlAdmins, includeBots, groups, departments)

    fun withUsers(): Boolean = true

    fun withGroups(): Boolean = false

    fun withDepartments(): Boolean = false

    /** No order is asked for: the server's. */
    fun sorting(): String? = null

    class Filter(
        val query: String?,
        val considerKlAdmins: Boolean,
        val includeBots: Boolean,
        val groups: Array<Long>?,
        val departments: Array<Long>?,
    )
}
