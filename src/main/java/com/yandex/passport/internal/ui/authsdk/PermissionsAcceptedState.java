/*
 * The last network step of the auth SDK flow once permissions are accepted. proceed exchanges the
 * account's master token and the permissions request id for a login SDK result, fetches a JWT for
 * the returned token if one is wanted, and packs everything into a ResultState. Any failure is
 * reported through the view model's onError and stops the state loop. The permissions result and
 * the account are parcelled, so this step survives activity recreation.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.internal.network.response.LoginSdkResult;
import com.yandex.passport.legacy.LegacyParcelHelper;

class PermissionsAcceptedState extends BaseState implements Parcelable {

    private final ExternalApplicationPermissionsResult permissionsResult;
    private final MasterAccount masterAccount;

    PermissionsAcceptedState(ExternalApplicationPermissionsResult permissionsResult, MasterAccount masterAccount) {
        this.permissionsResult = permissionsResult;
        this.masterAccount = masterAccount;
    }

    @Override
    public MasterAccount getMasterAccount() {
        return masterAccount;
    }

    @Override
    public BaseState proceed(AuthSdkViewModel viewModel) {
        final ResultState result;
        try {
            final LoginSdkResult loginSdkResult = viewModel.getBackendClient().requestLoginSdk(masterAccount.getMasterToken(), permissionsResult.getRequestId());
            // A JWT is requested only when the properties ask for one and the backend returned a
            // token; otherwise the container gets null.
            final JwtToken jwtToken = viewModel.authSdkProperties.isJwtRequested() && loginSdkResult.getToken() != null ?
                    viewModel.getBackendClient().requestJwt(loginSdkResult.getToken()) :
                    null;
            // The granted and declined scopes come from the permissions result, not from the login
            // SDK response.
            result = new ResultState(AuthSdkResultContainer.Companion.create(
                    loginSdkResult, masterAccount.getUid(),
                    viewModel.authSdkProperties.getClientId(),
                    jwtToken,
                    permissionsResult.getScopes(),
                    permissionsResult.getDeclinedScopes()
            ));
        } catch (Exception e) {
            viewModel.onError(e, masterAccount);
            // Returning null ends processState with no next state, after the error has already
            // been posted to the view.
            return null;
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permissionsResult, flags);
        dest.writeParcelable(masterAccount, flags);
    }

    private PermissionsAcceptedState(Parcel in) {
        super(in);
        // Fields are read in the order writeToParcel wrote them, and the account is read with the
        // AccountRow class loader and then unwrapped into a MasterAccount.
        permissionsResult = in.readParcelable(ExternalApplicationPermissionsResult.class.getClassLoader());
        masterAccount = LegacyParcelHelper.unwrap(in.readParcelable(AccountRow.class.getClassLoader()));
    }


    public static final Creator<PermissionsAcceptedState> CREATOR = new Creator<PermissionsAcceptedState>() {
        @Override
        public PermissionsAcceptedState createFromParcel(Parcel source) {
            return new PermissionsAcceptedState(source);
        }

        @Override
        public PermissionsAcceptedState[] newArray(int size) {
            return new PermissionsAcceptedState[size];
        }
    };
}
