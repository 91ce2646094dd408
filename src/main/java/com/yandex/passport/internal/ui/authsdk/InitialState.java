/*
 * The first step of the auth SDK flow, which decides which account to use from an optional uid
 * hint. With a hint, proceed looks the account up and moves to LoadPermissionsState, or starts
 * account selection if the account is gone. Without a hint, a single signed-in account is used
 * directly, and zero or several accounts lead to account selection. Only the uid is parcelled.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.Uid;

import java.util.List;

class InitialState extends BaseState implements Parcelable {
    public static final Creator<InitialState> CREATOR = new Creator<InitialState>() {
        @Override
        public InitialState createFromParcel(Parcel source) {
            return new InitialState(source);
        }

        @Override
        public InitialState[] newArray(int size) {
            return new InitialState[size];
        }
    };

    private final Uid uid;

    InitialState(Uid hint) {
        this.uid = hint;
    }

    @Override
    public BaseState proceed(AuthSdkViewModel viewModel) {
        final Uid uid = this.uid;

        if (uid == null) {
            return resolveSingleAccount(viewModel);
        } else {
            return resolveByUid(uid, viewModel);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uid, flags);
    }

    private InitialState(Parcel in) {
        super(in);
        uid = in.readParcelable(Uid.class.getClassLoader());
    }

    private BaseState resolveByUid(Uid uid, AuthSdkViewModel viewModel) {
        // Clears the displayed account before the lookup.
        viewModel.actions.postValue(new AuthSdkViewModel.SetAccountAction(null));
        MasterAccount masterAccount = viewModel.accountsRetriever.getAccounts().findByUid(uid);

        if (masterAccount != null) {
            return new LoadPermissionsState(masterAccount);
        } else {
            // The unknown uid is not kept, so cancelling the picker finishes the screen instead of
            // retrying the missing account.
            viewModel.startAccountSelection(false);
            return new WaitingAccountState(null);
        }
    }

    private BaseState resolveSingleAccount(AuthSdkViewModel viewModel) {
        List<MasterAccount> accounts = viewModel.accountsRetriever.getAccounts().getMasterAccounts();
        // Example: one account means no picker, while two accounts, or none at all, open the
        // picker.
        if (accounts.size() == 1) {
            final MasterAccount account = accounts.get(0);
            return new LoadPermissionsState(account);
        } else {
            viewModel.startAccountSelection(false);
            // uid is always null on this path, because proceed calls this only without a hint, so
            // WaitingAccountState remembers no account and a cancelled picker finishes the screen.
            return new WaitingAccountState(uid);
        }
    }

}
