/*
 * Logs in directly with mail server settings the user typed. The base login view model calls
 * createMasterAccount with the track. It sends the track's credentials, for the track view model's
 * environment, to LoginController and returns the new account. Login exceptions are not caught
 * here and go back to the caller.
 */
package com.yandex.passport.internal.ui.social.gimap;

import androidx.annotation.NonNull;

import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.FailedResponseException;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.FailedToAddAccountException;

import java.io.IOException;

import org.json.JSONException;

public class GimapDirectLoginViewModel extends BaseGimapLoginViewModel {

    private final LoginController loginController;

    GimapDirectLoginViewModel(@NonNull GimapTrackViewModel trackViewModel,
                              @NonNull EventReporter eventReporter,
                              @NonNull LoginController loginController) {
        super(trackViewModel, eventReporter);
        this.loginController = loginController;
    }

    @Override
    protected MasterAccount createMasterAccount(GimapTrack track) throws IOException, JSONException, FailedResponseException, InvalidTokenException, FailedToAddAccountException {
        // Takes the environment from the track view model, whereas GimapIdentifierViewModel takes
        // it from the track.
        return loginController.loginByMailServerSettings(trackViewModel.getEnvironment(), track.toCredentials());
    }
}
