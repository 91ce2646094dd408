package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.entities.Uid

/**
 * The accounts the backup gained, changed (another master token, user info or stash) and lost
 * between its old and its new state.
 */
internal class AccountsDifference(
    val added: List<Uid>,
    val changed: List<Uid>,
    val removed: List<Uid>,
) {
    fun hasChanges(): Boolean = added.isNotEmpty() || changed.isNotEmpty() || removed.isNotEmpty()

    companion object {
        fun between(old: List<AccountRow>, new: List<AccountRow>): AccountsDifference {
            val oldByUid = old.associateBy { it.uid }
            val newByUid = new.associateBy { it.uid }
            return AccountsDifference(
                added = newByUid.keys.filter { it !in oldByUid }.mapNotNull { Uid.deserialize(it) },
                changed = newByUid.filter { (uid, row) -> oldByUid[uid]?.let { it != row } == true }.keys.mapNotNull { Uid.deserialize(it) },
                removed = oldByUid.keys.filter { it !in newByUid }.mapNotNull { Uid.deserialize(it) },
            )
        }
    }
}
