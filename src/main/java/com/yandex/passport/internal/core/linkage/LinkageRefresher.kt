package com.yandex.passport.internal.core.linkage

import com.yandex.passport.common.Clock
import com.yandex.passport.data.network.CheckLinkageRequest
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.Linkage
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.response.LinkageState

/**
 * Asks the backend again how an account stands to the accounts it may be linked with, and keeps the
 * answers in each pair's phonish account (the sync runs it for the account it syncs).
 */
class LinkageRefresher @JvmOverloads constructor(
    private val linkageCore: LinkageCore,
    private val checkLinkageRequest: CheckLinkageRequest,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val clock: Clock = Clock(),
) {
    /**
     * Checks every link of [account] in [accounts] (with the phonish account's master token and the
     * other's) and stores the result; a failed check is thrown, and the links checked before it are
     * kept.
     */
    suspend fun refreshLinkage(accounts: AccountsSnapshot, account: ModernAccount) {
        val updated = HashMap<Uid, Linkage>()
        for (link in accounts.getLinks(account)) {
            val source = link.sourceAccount
            val credentials = masterCredentialsProvider.getCredentials(source.uid.environment)
            val response = checkLinkageRequest.execute(
                CheckLinkageRequest.Params(
                    source.masterToken.value,
                    link.targetAccount.masterToken.value,
                    credentials.clientId,
                    environmentDataMapper.map(source.uid.environment),
                    0L,
                )
            ).getOrThrow()
            val state = when {
                response.isLinked -> LinkageState.LINKED
                response.isAllowed -> LinkageState.ALLOWED
                else -> LinkageState.DENIED
            }
            val linkage = (updated[source.uid] ?: source.linkage).with(response.uids, state, clock.now())
            updated[source.uid] = linkage
            linkageCore.updateLinkage(source, linkage)
        }
    }
}
