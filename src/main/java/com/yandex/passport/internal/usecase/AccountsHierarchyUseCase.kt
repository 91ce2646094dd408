/*
 * Orders bouncer accounts into a flat list on the default dispatcher, with each top-level account
 * followed by its children. In the params, the children map gives each parent key the uids of its
 * children. run splits the account items into top-level entries and child entries keyed by parent
 * key and child uid. It sorts the top-level entries with the shared comparator, then
 * buildOrderedList walks them and appends each one's children, sorted the same way. Input entries
 * that aren't AccountItem are dropped.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount.AccountItem

/**
 * Build stable hierarchy:
 * group parents and children
 * sort children inside each group
 */
internal class AccountsHierarchyUseCase(
    coroutineDispatchers: CoroutineDispatchers,
) : UseCase<AccountsHierarchyUseCase.Params, List<BouncerAccount>>(coroutineDispatchers.default) {

    internal data class Params(
        val accounts: List<BouncerAccount>,
        val children: Map<String, List<Uid>>
    )

    override suspend fun run(params: Params): List<BouncerAccount> {
        val parentAccounts = mutableListOf<AccountItem>()
        /**
         * Keyed by (parent key, child uid value), so a hosted account listed under two parents
         * gets one entry per parent.
         */
        val childAccounts = HashMap<Pair<String, Long>, AccountItem>()
        val children = params.children.toMap()
        for (account in params.accounts) {
            if (account is AccountItem) {
                // Non-hosted accounts are always top-level. Hosted ones become children only when
                // some parent's uid list contains them.
                if (!account.account.isHosted) {
                    // Both list arguments are the same list, so either branch of the OAuth-only
                    // check adds the account to parentAccounts.
                    addByPortalFlag(account, parentAccounts, parentAccounts)
                } else {
                    addChildAccounts(params.children, account, childAccounts, parentAccounts, parentAccounts)
                }
            }
        }
        parentAccounts.sortWith(accountComparator)

        return buildOrderedList(parentAccounts, childAccounts, children)
    }

    /**
     * Registers the account as a child under every parent key whose list contains its uid.
     * An account that belongs to no parent is added by its portal flag instead.
     */
    private fun addChildAccounts(
        children: Map<String, List<Uid>>,
        account: AccountItem,
        childAccounts: HashMap<Pair<String, Long>, AccountItem>,
        portal: MutableList<AccountItem>,
        notPortal: MutableList<AccountItem>
    ) {
        var found = false
        // Every parent key is scanned even after a match, so the account is registered under each
        // parent that lists it.
        for (child in children.toList()) {
            for (uid in child.second) {
                if (uid.value == account.account.uid.value) {
                    childAccounts[child.first to account.account.uid.value] =
                        account.copy()
                    found = true
                }
            }
        }
        // A hosted account that no parent lists is kept as a top-level entry, so it is not lost
        // from the result.
        if (!found) addByPortalFlag(account, portal, notPortal)
    }

    /**
     * Adds a copy of the account to [portal] or [notPortal] depending on its flag.
     */
    private fun addByPortalFlag(
        account: AccountItem,
        portal: MutableList<AccountItem>,
        notPortal: MutableList<AccountItem>
    ) {
        if (account.account.isOAuthOnly) {
            portal.add(account.copy())
        } else {
            notPortal.add(account.copy())
        }
    }

    /**
     * Children are looked up by the parent's displayLogin in the children map, so the map's keys
     * must be display logins for children to appear. Listed uids with no collected child entry are
     * skipped, and child entries whose parent isn't in the list never appear.
     */
    private fun buildOrderedList(
        list: List<AccountItem>,
        childAccounts: HashMap<Pair<String, Long>, AccountItem>,
        children: Map<String, List<Uid>>
    ): List<BouncerAccount> {
        val orderedList = mutableListOf<BouncerAccount>()
        for (parent in list) {
            orderedList.add(parent)
            val childrenOfParent = mutableListOf<AccountItem>()
            children[parent.account.displayLogin]?.forEach {
                childAccounts[Pair(parent.account.displayLogin, it.value)]?.let { child ->
                    childrenOfParent.add(child)
                }
            }
            childrenOfParent.sortWith(accountComparator)
            orderedList.addAll(childrenOfParent)
        }
        return orderedList
    }

    /**
     * Sorts by child count, descending, then phone-verified first, then OAuth-only first, then
     * unconfirmed phone before confirmed. Remaining ties go by case-insensitive display name,
     * registration source and session id, ascending, with null first. Example: o1 with 2 children
     * and o2 with 0 gives compareValues(0, 2) = -1, so o1 comes first.
     */
    class AccountComparator : Comparator<AccountItem> {
        override fun compare(o1: AccountItem, o2: AccountItem): Int {
            val bySize = compareValues(o2.children.size, o1.children.size)
            if (bySize != 0) return bySize
            val byPhoneVerified = compareValues(o2.account.isPhoneVerified, o1.account.isPhoneVerified)
            if (byPhoneVerified != 0) return byPhoneVerified
            val byOAuthOnly = compareValues(o2.account.isOAuthOnly, o1.account.isOAuthOnly)
            if (byOAuthOnly != 0) return byOAuthOnly
            // Operands are in natural order here, unlike the checks above, so false (not
            // confirmed) sorts before true.
            val byPhoneConfirmed = compareValues(o1.account.isPhoneConfirmed, o2.account.isPhoneConfirmed)
            if (byPhoneConfirmed != 0) return byPhoneConfirmed
            val byDisplayName = compareValues(
                o1.account.displayName?.lowercase(),
                o2.account.displayName?.lowercase()
            )
            if (byDisplayName != 0) return byDisplayName
            val byRegistrationSource = compareValues(
                o1.account.registrationSource?.lowercase(),
                o2.account.registrationSource?.lowercase()
            )
            if (byRegistrationSource != 0) return byRegistrationSource
            return compareValues(
                o1.account.sessionId?.lowercase(),
                o2.account.sessionId?.lowercase()
            )
        }
    }

    companion object {
        private val accountComparator = AccountComparator()
    }
}
