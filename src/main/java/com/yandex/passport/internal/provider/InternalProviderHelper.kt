package com.yandex.passport.internal.provider

import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.core.linkage.AccountLinker
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder
import com.yandex.passport.internal.entities.Uid

/**
 * The bus's simple actions, run by `ActionPerformer`: here the account linkage's (the component
 * hands it the linkage candidate finder and the linkage performer).
 */
class InternalProviderHelper(
    private val linkageCandidateFinder: LinkedAccountFinder,
    private val linkagePerformer: AccountLinker,
) {
    /** The account [uid] may be linked with now, if any (an unknown uid is not found). */
    fun getLinkageCandidate(uid: Uid): PassportAccountImpl? =
        linkageCandidateFinder.findLinkedAccount(uid)?.passportAccount

    /** Links the two accounts at the backend. */
    fun performLinkageForce(firstUid: Uid, secondUid: Uid) = linkagePerformer.link(firstUid, secondUid)
}
