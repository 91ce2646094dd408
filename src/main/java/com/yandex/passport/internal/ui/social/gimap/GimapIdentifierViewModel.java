/*
 * Detects from an entered login which mail provider serves it and also supports password login.
 * startLogin turns loading on and runs detection on a background task passed to interaction.
 * Detection looks the domain up locally and asks the server only when that finds nothing. A
 * provider other than OTHER is handed to the track view model; OTHER posts the LOGIN state so the
 * screen asks for more details. A network failure posts a network error and any other failure
 * posts an unknown error. Loading is then turned off. Login failures handled by onError also post
 * the ERROR state.
 */
package com.yandex.passport.internal.ui.social.gimap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.yandex.passport.api.PassportSocialProviderCode;
import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.data.exceptions.FailedResponseException;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.FailedToAddAccountException;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.lx.Task;

import java.io.IOException;

import org.json.JSONException;

public class GimapIdentifierViewModel extends BaseGimapLoginViewModel {
    private final SingleUpdateLiveData<GimapIdentifierFragment.State> stateLiveData = new SingleUpdateLiveData<>();

    private final LoginController loginController;

    public GimapIdentifierViewModel(@NonNull GimapTrackViewModel trackViewModel,
                                    @NonNull EventReporter eventReporter,
                                    @NonNull LoginController loginController) {
        super(trackViewModel, eventReporter);
        this.loginController = loginController;
    }

    public void startLogin(@NonNull String login) {
        // postValue is used so the flag can be set from any thread; detectProviderAndLogin sets it
        // back to false at its end.
        loadingLiveData().postValue(true);
        interaction(Task.executeAsync(() -> detectProviderAndLogin(login)));
    }

    @NonNull
    public LiveData<GimapIdentifierFragment.State> getState() {
        return stateLiveData;
    }

    private void detectProviderAndLogin(String login) {
        try {
            // A null result means the domain is unknown locally, which triggers the server lookup.
            MailProvider mailProvider = MailProvider.fromDomain(GimapTrack.extractDomain(login));
            if (mailProvider == null) {
                mailProvider = loginController.getMailProvider(trackViewModel.getEnvironment(), login);
            }
            if (mailProvider != MailProvider.OTHER) {
                trackViewModel.onProviderDetected(login, mailProvider);
            } else {
                stateLiveData.postValue(GimapIdentifierFragment.State.LOGIN);
            }
        } catch (IOException e) {
            logException(e);
            errorLiveData().postValue(new EventError("network error", e));
        } catch (Throwable e) {
            logException(e);
            errorLiveData().postValue(new EventError(GimapError.UNKNOWN_ERROR.errorMessage, e));
        }
        // Reached after success and after either caught failure, so the loading indicator is
        // cleared in each of these cases.
        loadingLiveData().postValue(false);
    }

    @Override
    protected MasterAccount createMasterAccount(GimapTrack track) throws IOException, JSONException, FailedResponseException, InvalidTokenException, FailedToAddAccountException {
        // Throws if the track has no email or password; logs in with the OTHER social provider
        // code and the gimap-login analytics origin.
        return loginController.loginWithPassword(
                track.getEnvironment(), Preconditions.checkNotNull(track.getEmail()),
                Preconditions.checkNotNull(track.getPassword()),
                PassportSocialProviderCode.OTHER, AnalyticsFromValue.Companion.getGimapLogin());
    }

    @Override
    protected void onError(@NonNull GimapError errorCode) {
        // The base handling runs first, then the screen is switched to its ERROR state.
        super.onError(errorCode);
        stateLiveData.postValue(GimapIdentifierFragment.State.ERROR);
    }
}
