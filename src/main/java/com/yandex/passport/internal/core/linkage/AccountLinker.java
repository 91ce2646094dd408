/*
 * Links two locally stored accounts through the backend and keeps the local account list in step
 * with any token failures. It reads one snapshot from BootstrapAccountsProvider, finds both uids
 * in it, checks that each master token can be read, orders the pair, and sends one link request
 * through the client that BackendClientChooser picks. When a token proves invalid, either locally
 * or by the server's error message, the owning account is dropped through AccountsUpdater before
 * the matching Passport exception is thrown.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportFailedResponseException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.FailedResponseException;
import com.yandex.passport.internal.AccountsSnapshot;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.report.reporters.DropPlace;

import java.io.IOException;

import org.json.JSONException;

public class AccountLinker {

    private final BootstrapAccountsProvider accounts;
    private final AccountsUpdater accountsUpdater;
    private final BackendClientChooser networkClient;

    public AccountLinker(BootstrapAccountsProvider accounts, AccountsUpdater accountsUpdater, BackendClientChooser networkClient) {
        this.accounts = accounts;
        this.accountsUpdater = accountsUpdater;
        this.networkClient = networkClient;
    }

    /**
     * Both uids must exist in the same snapshot. Both lookups run before any token check, so a
     * missing second account is reported even when the first account's token is bad.
     */
    public void link(Uid uid1, Uid uid2) throws PassportAccountNotFoundException, PassportAccountNotAuthorizedException, PassportFailedResponseException, PassportIOException {
        final AccountsSnapshot accountsSnapshot = accounts.getAccounts();

        final MasterAccount masterAccount1 = accountsSnapshot.findByUid(uid1);
        if (masterAccount1 == null) {
            throw new PassportAccountNotFoundException(uid1);
        }

        final MasterAccount masterAccount2 = accountsSnapshot.findByUid(uid2);
        if (masterAccount2 == null) {
            throw new PassportAccountNotFoundException(uid2);
        }

        // Token checks run in argument order. If both tokens are unreadable, only the first
        // account is dropped before the exception leaves the method.
        try {
            masterAccount1.getMasterToken().getValue();
        } catch (InvalidTokenException e) {
            accountsUpdater.dropAccount(masterAccount1.getAccountRow(), DropPlace.LINKAGE_ACCOUNT_PERFORMER);
            throw new PassportAccountNotAuthorizedException(masterAccount1.getUid());
        }

        try {
            masterAccount2.getMasterToken().getValue();
        } catch (InvalidTokenException e) {
            accountsUpdater.dropAccount(masterAccount2.getAccountRow(), DropPlace.LINKAGE_ACCOUNT_PERFORMER);
            throw new PassportAccountNotAuthorizedException(masterAccount2.getUid());
        }

        // An account of type 10 always goes second in the request.
        MasterAccount accountToLink, performer;
        // If neither account has type 10, the caller's order is kept and uid1 goes first. If both
        // do, uid1 becomes performer and uid2 goes first.
        if (masterAccount1.getType() == 10) {
            performer = masterAccount1;
            accountToLink = masterAccount2;
        } else {
            accountToLink = masterAccount1;
            performer = masterAccount2;
        }

        try {
            // The backend client is chosen from uid1's environment even when uid1 ends up as
            // performer.
            networkClient.getBackendClient(masterAccount1.getUid().getEnvironment()).linkAccounts(accountToLink.getMasterToken(), performer.getMasterToken());
        } catch (InvalidTokenException e) {
            // A token failing during the request raises the exception with no uid and drops
            // nothing, unlike the earlier checks.
            throw new PassportAccountNotAuthorizedException();
        } catch (FailedResponseException e) {
            // The server's message picks which side to drop: 'yandex_token.invalid' drops
            // accountToLink, the first token sent, and 'provider_token.invalid' drops performer,
            // the second. Any other message becomes a failed-response exception and leaves local
            // accounts untouched.
            if ("yandex_token.invalid".equals(e.getMessage())) {
                accountsUpdater.dropAccount(accountToLink.getAccountRow(), DropPlace.LINKAGE_ACCOUNT_PERFORMER);
                throw new PassportAccountNotAuthorizedException(accountToLink.getUid());
            } else if ("provider_token.invalid".equals(e.getMessage())) {
                accountsUpdater.dropAccount(performer.getAccountRow(), DropPlace.LINKAGE_ACCOUNT_PERFORMER);
                throw new PassportAccountNotAuthorizedException(performer.getUid());
            } else {
                throw new PassportFailedResponseException(e.getMessage());
            }
        } catch (IOException | JSONException e) {
            throw new PassportIOException(e);
        }
    }
}
