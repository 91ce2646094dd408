package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.internal.ui.EventError;

/**
 * Screen callbacks driven by AuthSdkViewModel: each ViewAction the view model posts calls one of
 * these methods, covering cancel, error, result, finish, account display and permission prompts.
 */
interface AuthSdkView {

    void onCancelled();

    void showError(EventError error, MasterAccount account);

    void showResult(AuthSdkResultContainer container);

    void finish();

    void setAccount(MasterAccount account);

    void showPermissionsRequest(ExternalApplicationPermissionsResult permissionsResult, MasterAccount masterAccount);

}
