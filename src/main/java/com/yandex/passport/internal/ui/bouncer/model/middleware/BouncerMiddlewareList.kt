/*
 * Gathers eleven injected bouncer middlewares and exposes them as one list through
 * MiddlewareListProvider. Unlike the actor list, these are typed over BouncerNews alone, with no
 * state parameter.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.common.mvi.MiddlewareListProvider
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews

/**
 * The class holds only the constructor-supplied references, so a new middleware reaches consumers
 * only once it is both a parameter and an entry in get.
 */
internal class BouncerMiddlewareList(
    private val loadAccounts: LoadAccountsMiddleware,
    private val sortAccounts: SortAccountsMiddleware,
    private val selectAccount: SelectAccountMiddleware,
    private val showLogin: ShowMansionMiddleware,
    private val startSloth: StartSlothMiddleware,
    private val processFallbackResult: ProcessFallbackResultMiddleware,
    private val challengeStart: ChallengeStartMiddleware,
    private val challengeFinish: ChallengeFinishMiddleware,
    private val setCurrentAccount: SetCurrentAccountMiddleware,
    private val deleteBlockedMiddleware: DeleteBlockedMiddleware,
    private val checkConnectionMiddleware: CheckConnectionMiddleware
) : MiddlewareListProvider<BouncerNews> {

    override fun get(): List<Middleware<BouncerNews>> {
        // Each call returns a fresh read-only list in constructor order, from loadAccounts first
        // to checkConnectionMiddleware last, so a consumer iterating it meets the middlewares in
        // that order.
        return listOf(
            loadAccounts,
            sortAccounts,
            selectAccount,
            showLogin,
            startSloth,
            processFallbackResult,
            challengeStart,
            challengeFinish,
            setCurrentAccount,
            deleteBlockedMiddleware,
            checkConnectionMiddleware
        )
    }
}
