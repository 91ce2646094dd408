/*
 * A step of the auth SDK flow that holds a loaded permissions result and its account while
 * deciding whether the user must confirm. If confirmation is required, it posts the permissions
 * request and stops, and AuthSdkViewModel.onAcceptConfirmed later replaces it with
 * PermissionsAcceptedState. startAccountSelection may instead replace it with WaitingAccountState
 * for the same uid. Both fields are parcelled, so the wait survives recreation.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.legacy.LegacyParcelHelper;

class WaitingAcceptState extends BaseState implements Parcelable {

    /**
     * Package-private because AuthSdkViewModel reads both fields directly when the user confirms
     * or asks to change account.
     */
    final ExternalApplicationPermissionsResult permissionsResult;
    final MasterAccount masterAccount;

    WaitingAcceptState(ExternalApplicationPermissionsResult permissionsResult, MasterAccount masterAccount) {
        this.permissionsResult = permissionsResult;
        this.masterAccount = masterAccount;
    }

    @Override
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @Override
    public BaseState proceed(AuthSdkViewModel viewModel) {
        // When acceptance is required, the view is asked to show the request
        // and processing stops until onAcceptConfirmed; otherwise it moves straight to
        // PermissionsAcceptedState.
        if (permissionsResult.isAcceptRequired()) {
            viewModel.onPermissionsRequired(permissionsResult, masterAccount);
            return null;
        } else {
            return new PermissionsAcceptedState(permissionsResult, masterAccount);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permissionsResult, flags);
        dest.writeParcelable(masterAccount, flags);
    }

    private WaitingAcceptState(Parcel in) {
        super(in);
        // Must read in the same order as writeToParcel, the permissions result first and then the
        // account.
        permissionsResult = in.readParcelable(ExternalApplicationPermissionsResult.class.getClassLoader());
        masterAccount = LegacyParcelHelper.unwrap(in.readParcelable(AccountRow.class.getClassLoader()));
    }

    public static final Creator<WaitingAcceptState> CREATOR = new Creator<WaitingAcceptState>() {
        @Override
        public WaitingAcceptState createFromParcel(Parcel source) {
            return new WaitingAcceptState(source);
        }

        @Override
        public WaitingAcceptState[] newArray(int size) {
            return new WaitingAcceptState[size];
        }
    };
}
