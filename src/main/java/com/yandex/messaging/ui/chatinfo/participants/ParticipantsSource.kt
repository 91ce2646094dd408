/*
 * Contract for watching a chat's participants and its search state; each observe call returns a
 * Disposable, and the listener receives refreshes and participant lists.
 */
package com.yandex.messaging.ui.chatinfo.participants

import com.yandex.messaging.internal.entities.BusinessItem
import unnamed.Disposable

interface ParticipantsSource {

    fun observeParticipants(listener: ParticipantsListener): Disposable

    fun observeSearchState(listener: ParticipantsListener): Disposable

    interface ParticipantsListener {
        fun onRefresh()

        fun onParticipantsChanged(participants: List<BusinessItem>)
    }

}
