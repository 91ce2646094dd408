package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.sloth.data.SlothParams

/**
 * The bouncer store's news: the start of a sign-in with its properties, the parameters loaded for
 * it (accounts, selection, children), the accounts in the list's order, an account chosen and taken,
 * a restart, the end with its result, and the events that reach it from the sign-in page.
 */
internal sealed class BouncerNews {
    data class Start(val loginProperties: LoginProperties) : BouncerNews()

    data class ParametersLoaded(val parameters: BouncerParameters) : BouncerNews()

    data class AccountsSorted(val parameters: BouncerParameters) : BouncerNews()

    data class SelectAccount(val account: MasterAccount, val badges: List<LocalizedBadge>) : BouncerNews()

    data class AccountSelected(val account: MasterAccount) : BouncerNews()

    object Restart : BouncerNews()

    /** A new account is to be added (RouteActor opens the sign-in page for it). */
    object AddAccount : BouncerNews()

    /** An account is to be deleted (DeleteAccountActor deletes it and restarts the list). */
    data class DeleteAccount(val account: MasterAccount) : BouncerNews()

    /** The sign-in page is to open for these params (StartSlothMiddleware starts its session). */
    data class OpenSloth(val params: SlothParams) : BouncerNews()

    /** The sign-in page's session runs. */
    data class SlothStarted(val session: SlothScope) : BouncerNews()

    data class Finish(val result: BouncerResult) : BouncerNews()

    /** Where the chosen account stands with the backend's challenge (ChallengeStartMiddleware asks). */
    data class ChallengeChecked(val uid: Uid, val state: ChallengeState) : BouncerNews()

    /** A challenge page's outcome for the account (ChallengeFinishMiddleware acts on it). */
    data class ChallengeFinished(val uid: Uid, val result: Boolean) : BouncerNews()

    /** An event from outside the screen (the sign-in page), as it came. */
    data class Dispatch(val event: BouncerEvent) : BouncerNews()
}
