/*
 * Runs one sign-in attempt on a background task. Subclasses build the account in
 * createMasterAccount, a success goes to the shared track model, and progress and failures reach
 * the screen through posted live data.
 */
package com.yandex.passport.internal.ui.social.gimap;

import androidx.annotation.NonNull;

import com.yandex.passport.common.exception.InvalidTokenException;
import com.yandex.passport.common.logger.LogLevel;
import com.yandex.passport.common.logger.Logger;
import com.yandex.passport.data.exceptions.FailedResponseException;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.FailedToAddAccountException;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.legacy.lx.Task;

import java.io.IOException;

import org.json.JSONException;

/**
 * A mail box sign-in step's model: {@link #loginAction} signs in with a track off the main thread;
 * the account goes to the track model, a failure to the screen as an error event.
 */
public abstract class BaseGimapLoginViewModel extends BaseViewModel {

    @NonNull
    protected final GimapTrackViewModel trackViewModel;

    @NonNull
    private final EventReporter eventReporter;

    public final LoginAction loginAction = new LoginAction();

    protected BaseGimapLoginViewModel(@NonNull GimapTrackViewModel trackViewModel, @NonNull EventReporter eventReporter) {
        this.trackViewModel = trackViewModel;
        this.eventReporter = eventReporter;
    }

    /**
     * Runs on the background thread; whatever it throws is turned into an error event in login and
     * never reaches the caller.
     */
    protected abstract MasterAccount createMasterAccount(GimapTrack track) throws IOException, JSONException, FailedResponseException, InvalidTokenException, FailedToAddAccountException;

    /** A known sign-in error: the screen gets its code. */
    protected void onError(@NonNull GimapError errorCode) {
        // Subclasses may override this. The default posts the code string, such as
        // "smtp.incomplete_params", as the event's message.
        errorLiveData().postValue(new EventError(errorCode.errorMessage));
    }

    /**
     * Each failure is logged with a "gimap: " prefix and reported before it becomes an event.
     */
    protected void logException(@NonNull Throwable e) {
        Logger.INSTANCE.log(LogLevel.ERROR, null, "gimap: " + e.getMessage(), e);
        eventReporter.reportError(e);
    }

    public final class LoginAction {
        public void execute(@NonNull GimapTrack track) {
            // Loading is raised before the task starts and is lowered at the end of login,
            // whichever way it ends.
            loadingLiveData().postValue(true);
            interaction(Task.executeAsync(() -> login(track)));
        }
    }

    private void login(GimapTrack track) {
        try {
            trackViewModel.onLoginSuccess(createMasterAccount(track));
        } catch (IOException e) {
            logException(e);
            errorLiveData().postValue(new EventError("network error", e));
        } catch (Throwable e) {
            logException(e);
            // The message "smtp.incomplete_params" gives SMTP_INCOMPLETE_PARAMS and goes to
            // onError. A null message or any other text, such as "timeout", falls back to
            // UNKNOWN_ERROR with the throwable attached.
            GimapError errorCode = e.getMessage() == null ? null : GimapError.fromErrorMessage(e.getMessage());
            if (errorCode != null) {
                onError(errorCode);
            } else {
                errorLiveData().postValue(new EventError(GimapError.UNKNOWN_ERROR.errorMessage, e));
            }
        }
        loadingLiveData().postValue(false);
    }
}
