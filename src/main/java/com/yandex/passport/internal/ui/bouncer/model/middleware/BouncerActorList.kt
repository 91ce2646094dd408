/*
 * Gathers eight injected bouncer actors, each typed over BouncerNews and BouncerState, and hands
 * them out together through ActorListProvider. The class keeps no state beyond the constructor
 * references, so every list it returns holds the same actor instances.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.common.mvi.ActorListProvider
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerState

internal class BouncerActorList(
    private val deleteAccount: DeleteAccountActor,
    private val getClientToken: GetClientTokenActor,
    private val verifyResult: VerifyResultActor,
    private val finishRegistration: FinishRegistrationActor,
    private val processEvent: ProcessEventActor,
    private val route: RouteActor,
    private val restart: RestartActor,
    private val reloginActor: ReloginActor
) : ActorListProvider<BouncerNews, BouncerState> {
    override fun get(): List<Actor<BouncerNews, BouncerState>> {
        // listOf builds a new read-only list on each call, in constructor order, so adding an
        // actor means adding both a parameter and an entry here.
        return listOf(
            deleteAccount,
            getClientToken,
            verifyResult,
            finishRegistration,
            processEvent,
            route,
            restart,
            reloginActor
        )
    }
}
