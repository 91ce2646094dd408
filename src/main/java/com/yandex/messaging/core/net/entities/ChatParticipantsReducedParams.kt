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
    /**
     * A role list's page (ChatParticipantsListManager): the users of [roles], groups expanded into
     * their users when [expandGroups], only groups and departments when [onlyGroups].
     */
    constructor(roles: Array<String>, lastUid: String?, limit: Int, expandGroups: Boolean, onlyGroups: Boolean) :
        this(null, lastUid, limit, true, true, null, null) {
        this.roles = roles
        this.expandGroups = expandGroups
        this.onlyGroups = onlyGroups
    }

    private var roles: Array<String>? = null
    private var expandGroups = true
    private var onlyGroups = false

    /** Where the page starts: after this user's guid; null for the first page. */
    fun offset(): String? = lastUid

    fun limit(): Int = limit

    fun filter(): Filter = Filter(query, considerKlAdmins, includeBots, groups, departments, roles)

    fun withUsers(): Boolean = !onlyGroups

    fun withGroups(): Boolean = !expandGroups

    fun withDepartments(): Boolean = !expandGroups

    /** No order is asked for: the server's. */
    fun sorting(): String? = null

    class Filter(
        val query: String?,
        val considerKlAdmins: Boolean,
        val includeBots: Boolean,
        val groups: Array<Long>?,
        val departments: Array<Long>?,
        val roles: Array<String>? = null,
    )
}
