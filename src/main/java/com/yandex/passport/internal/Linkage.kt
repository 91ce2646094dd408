package com.yandex.passport.internal

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.response.LinkageState

/**
 * What the backend last said of a phonish account's links to the other accounts on the device
 * (kept in the phonish account's stash by `LinkageCore`): the uids it may be linked with, the uids
 * it is linked with, and when it said so ([refreshedAt], ms).
 */
data class Linkage(
    val allowedUids: Set<Long> = emptySet(),
    val linkedUids: Set<Long> = emptySet(),
    val refreshedAt: Long = 0,
) {
    /**
     * True where the account [uid] may still be linked to this one at [time]: the backend allowed
     * it, and said so less than [VALID_FOR_MS] before.
     */
    fun matches(uid: Uid, time: Long): Boolean =
        uid.value in allowedUids && time >= refreshedAt && time - refreshedAt < VALID_FOR_MS

    /** This linkage with the backend's [state] for the accounts [uids], said at [time]. */
    fun with(uids: Collection<Long>, state: LinkageState, time: Long): Linkage = Linkage(
        allowedUids = if (state == LinkageState.ALLOWED) allowedUids + uids else allowedUids - uids.toSet(),
        linkedUids = if (state == LinkageState.LINKED) linkedUids + uids else linkedUids - uids.toSet(),
        refreshedAt = time,
    )

    /** "time|allowed uids|linked uids", the uids comma-separated: the stash cell's value. */
    fun serialize(): String = "$refreshedAt|${allowedUids.joinToString(",")}|${linkedUids.joinToString(",")}"

    companion object {
        /** A check is trusted for a day. */
        const val VALID_FOR_MS = 24L * 60 * 60 * 1000

        /** The stored form of [serialize]; none (or a form that does not read) is no linkage. */
        fun deserialize(value: String?): Linkage {
            val parts = value?.split('|') ?: return Linkage()
            if (parts.size != 3) return Linkage()
            fun uids(part: String) = part.split(',').mapNotNull { it.toLongOrNull() }.toSet()
            return Linkage(uids(parts[1]), uids(parts[2]), parts[0].toLongOrNull() ?: return Linkage())
        }
    }
}
