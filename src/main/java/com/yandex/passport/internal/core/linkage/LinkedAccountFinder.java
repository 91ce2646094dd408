/*
 * Finds the account linked to a given uid, using the locally stored accounts and the current time.
 * It takes one snapshot, resolves the uid, and walks that account's links. It returns the linked
 * account of the first link whose linkage matches its target uid at the clock's current time.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.AccountLink;
import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.entities.Uid;

import java.util.List;

public class LinkedAccountFinder {

    private final BootstrapAccountsProvider accounts;
    private final Clock environment;

    public LinkedAccountFinder(BootstrapAccountsProvider accounts, Clock environment) {
        this.accounts = accounts;
        this.environment = environment;
    }

    public ModernAccount findLinkedAccount(Uid uid) throws PassportAccountNotFoundException {
        final AccountsSnapshot accountsSnapshot = accounts.getAccounts();
        final MasterAccount masterAccount = accountsSnapshot.findByUid(uid);
        // Only an unknown uid is an error. Every other miss below returns null.
        if (masterAccount == null) {
            throw new PassportAccountNotFoundException(uid);
        }
        // Links are looked up only for ModernAccount, so other master account kinds yield null.
        if (!(masterAccount instanceof ModernAccount)) {
            return null;
        }
        final List<AccountLink> linkedAccounts = accountsSnapshot.getLinks(
                (ModernAccount) masterAccount
        );
        if (linkedAccounts.size() == 0) {
            return null;
        }
        // Links are tried in the order the snapshot returns them, and the first match wins. The
        // clock is read again for each link.
        for (AccountLink accountLink : linkedAccounts) {
            if (accountLink.sourceAccount.getLinkage()
                    .matches(accountLink.targetAccount.getUid(), environment.currentTimeMillis())) {
                return accountLink.linkedAccount;
            }
        }
        return null;
    }
}
