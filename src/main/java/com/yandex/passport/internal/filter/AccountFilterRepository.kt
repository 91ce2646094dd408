package com.yandex.passport.internal.filter

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Filter

/**
 * Narrows a list of accounts to those a caller's filter accepts (environment, account type,
 * partitions), keeping their order.
 */
class AccountFilterRepository {
    fun filter(accounts: List<MasterAccount>, filter: Filter): List<MasterAccount> =
        accounts.filter { account ->
            filter.accepts(account.uid.environment, account.accountType, account.partitions.map { it.value })
        }
}
