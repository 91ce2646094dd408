/*
 * Drives the auth SDK flow as a chain of state objects and tells the screen what to do through two
 * streams. actions carries ViewAction objects for the AuthSdkView, and events carries
 * IntentRequest objects that launch login or account-selection screens with request code 400.
 * restartStateProcessing runs processState as an async task, which keeps asking currentState to
 * proceed until a state returns null, meaning it is waiting for the user or has failed. User input
 * comes back in through onAcceptConfirmed, onActivityResult and startAccountSelection, which
 * replace currentState and usually restart processing. currentState is saved in the instance
 * bundle under "state" and read back by the constructor.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.entities.LoginResult;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.ErrorCodeMapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.base.IntentRequest;
import com.yandex.passport.internal.ui.router.GlobalRouterActivity;
import com.yandex.passport.internal.ui.util.LiveEvent;
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;
import com.yandex.passport.legacy.LegacyParcelHelper;
import com.yandex.passport.common.logger.LogLevel;
import com.yandex.passport.common.logger.Logger;
import com.yandex.passport.legacy.lx.Task;

public class AuthSdkViewModel extends BaseViewModel {

    final BootstrapAccountsProvider accountsRetriever;
    final AccountsUpdater accountsUpdater;
    final AuthSdkProperties authSdkProperties;
    /**
     * Starts out holding a SetAccountAction with a null account; processState posts a new
     * SetAccountAction before every state step.
     */
    final LiveEvent<ViewAction> actions = LiveEvent.of(new SetAccountAction(null));
    private final SingleUpdateLiveData<IntentRequest> events = new SingleUpdateLiveData<>();

    private final ErrorCodeMapper errorMapper = new ErrorCodeMapper();

    private final BackendClientChooser backendClientFactory;
    final Application application;
    final PersonProfileHelper personProfileHelper;

    /**
     * The current step of the flow; it must be Parcelable, because saveState stores it in the
     * bundle and the constructor restores it from there.
     */
    private BaseState currentState;
    final SuggestedLanguageUseCase suggestedLanguageUseCase;
    EventReporter analyticsHelper;

    AuthSdkViewModel(EventReporter analyticsHelper,
                     BootstrapAccountsProvider accountsRetriever,
                     AccountsUpdater accountsUpdater,
                     BackendClientChooser backendClientFactory,
                     Application application,
                     AuthSdkProperties authSdkProperties,
                     PersonProfileHelper personProfileHelper,
                     SuggestedLanguageUseCase suggestedLanguageUseCase,
                     Bundle savedInstanceState) {
        this.analyticsHelper = analyticsHelper;
        this.accountsRetriever = accountsRetriever;
        this.accountsUpdater = accountsUpdater;
        this.backendClientFactory = backendClientFactory;
        this.application = application;
        this.authSdkProperties = authSdkProperties;
        this.personProfileHelper = personProfileHelper;
        this.suggestedLanguageUseCase = suggestedLanguageUseCase;

        // A fresh start begins at InitialState with the uid from the properties and reports the
        // start; a restore resumes the saved state and does not report it again.
        if (savedInstanceState == null) {
            currentState = new InitialState(authSdkProperties.getUid());
            analyticsHelper.reportStarted(authSdkProperties);
        } else {
            currentState = LegacyParcelHelper.unwrap(savedInstanceState.getParcelable("state"));
        }

        // Runs in both cases, so a restored state proceeds again: a restored WaitingAccountState
        // returns null at once, while a restored WaitingAcceptState may post its permissions
        // request again.
        restartStateProcessing();
    }

    /**
     * Reuses the configured login properties with the given uid (the router has no separate
     * "skip account selection" setting).
     */
    private Intent createLoginIntent(Uid uid, Context context) throws Exception {
        // copy is given the chosen uid together with the configured login, which is passed along
        // unchanged.
        LoginProperties loginProperties = authSdkProperties.getLoginProperties()
                .copy(uid, authSdkProperties.getLoginProperties().getLogin());
        return GlobalRouterActivity.Companion.createLoginIntent(context, loginProperties);

    }

    private static Intent createRouterIntent(LoginProperties properties, Context context) throws Exception {
        return GlobalRouterActivity.Companion.createLoginIntent(context, properties);
    }

    private void processState() {
        while (true) {
            // Posted before each proceed call, so the view shows the account of the state that is
            // about to run.
            actions.postValue(new SetAccountAction(currentState.getMasterAccount()));

            BaseState nextState = currentState.proceed(this);
            // null ends the loop, because the state is waiting for user input or an activity
            // result, or it has already reported an error.
            if (nextState == null) {
                return;
            } else {
                currentState = nextState;
            }
        }
    }

    BackendClient getBackendClient() {
        // The client is chosen by the primary environment of the login filter, so every backend
        // call made through this method goes to that environment.
        return backendClientFactory.getBackendClient(Environment.from(authSdkProperties.getLoginProperties().getFilter().getPrimaryEnvironment()));
    }

    SingleUpdateLiveData<IntentRequest> getEvents() {
        return events;
    }

    LiveEvent<ViewAction> getActions() {
        return actions;
    }

    void onAcceptConfirmed() {
        // Only a state waiting for acceptance moves on; a repeated or late confirmation in any
        // other state changes nothing, but it is still reported to analytics.
        if (currentState instanceof WaitingAcceptState) {
            final WaitingAcceptState waitingAcceptState = (WaitingAcceptState) currentState;
            currentState = new PermissionsAcceptedState(waitingAcceptState.permissionsResult, waitingAcceptState.masterAccount);
            restartStateProcessing();
        }
        analyticsHelper.reportAcceptConfirmed(authSdkProperties.getClientId());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 400 is the request code used by both startLoginForUid and startAccountSelection, so the
        // result of either screen lands here.
        if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A successful result restarts the flow from InitialState with the returned uid,
                // and InitialState then looks that account up again.
                final LoginResult loginResult = LoginResult.Companion.fromBundle(data.getExtras());
                currentState = new InitialState(loginResult.getUid());
                restartStateProcessing();
            } else {
                // Assumes the flow is waiting for an account; if currentState is anything else,
                // this cast throws ClassCastException.
                WaitingAccountState accountState = (WaitingAccountState) currentState;
                // Example: while the flow waits for acceptance with account A, asking to change
                // account leaves WaitingAccountState(A, false), so cancelling the picker goes back
                // to A; with no uid to fall back to, as when several accounts exist and none was
                // configured, cancelling finishes the screen.
                if (accountState.uid != null && !accountState.isChangeRequested) {
                    currentState = new InitialState(accountState.uid);
                    restartStateProcessing();
                    Logger.INSTANCE.log(LogLevel.INFO, null, "Change account cancelled", null);
                } else {
                    actions.postValue(new FinishAction());
                    analyticsHelper.reportAccountSelectionCancelled();
                }
            }
        } else {
            // Unexpected request codes are only logged, and the state stays as it was.
            final IllegalStateException e = new IllegalStateException("Unknown request or illegal state");
            Logger.INSTANCE.log(LogLevel.ERROR, null, e.getMessage(), e);
        }
    }

    void onTokenResultReceived(AuthSdkResultContainer container) {
        // Looks the uid up among the current accounts; a missing account counts as a broken
        // invariant and throws instead of showing a result.
        final MasterAccount account = accountsRetriever.getAccounts().findByUid(container.getUid());
        if (account == null) {
            throw new IllegalStateException("Token result received, but no account for given uid!");
        }
        analyticsHelper.reportTokenReceived(account, true);
        actions.postValue(new ShowResultAction(container));
    }

    void onAuthCancelled() {
        actions.postValue(new CancelAction());
        analyticsHelper.reportCancelled(authSdkProperties.getClientId());
    }

    /**
     * The mapped error goes to both errorLiveData and a ShowErrorAction, so observers of either
     * stream see it, while analytics receives the raw exception.
     */
    void onError(Exception e, MasterAccount account) {
        final EventError eventError = errorMapper.exceptionToErrorCode(e);
        errorLiveData().postValue(eventError);
        actions.postValue(new ShowErrorAction(eventError, account));
        analyticsHelper.reportError(e);
    }

    void startLoginForUid(Uid uid) {
        // The intent is built only when the request is handled, from the Context passed in at that
        // point.
        events.postValue(new IntentRequest(context -> createLoginIntent(uid, context), 400));
    }

    void restartStateProcessing() {
        runTask(1, Task.executeAsync(this::processState));
    }

    void startAccountSelection(boolean clearSavedAccount) {
        // With clearSavedAccount, the copy has both its uid and its login set to null, so the
        // router receives neither value; otherwise the configured properties are passed through
        // unchanged.
        final LoginProperties loginProperties = clearSavedAccount ?
                authSdkProperties.getLoginProperties().copy(null, null) :
                authSdkProperties.getLoginProperties();

        events.postValue(new IntentRequest(context -> createRouterIntent(loginProperties, context), 400));
        // The state is switched here only when leaving WaitingAcceptState, and it keeps that
        // account's uid so a cancelled selection can return to it in onActivityResult;
        // InitialState instead sets its waiting state from its own return value.
        if (currentState instanceof WaitingAcceptState) {
            currentState = new WaitingAccountState(((WaitingAcceptState) currentState).masterAccount.getUid());
        }
    }

    void onPermissionsRequired(ExternalApplicationPermissionsResult permissionsResult,
                               MasterAccount masterAccount) {
        actions.postValue(new PermissionsRequestAction(permissionsResult, masterAccount));
        analyticsHelper.reportPermissionsRequired(authSdkProperties.getClientId());
    }

    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        // The key "state" must match the key the constructor reads back.
        bundle.putParcelable("state", currentState);
    }

    /**
     * Posted on every processState step, and also by InitialState when it clears the displayed
     * account.
     */
    static class SetAccountAction implements ViewAction {

        private final MasterAccount account;

        SetAccountAction(MasterAccount account) {
            this.account = account;
        }

        @Override
        public void perform(AuthSdkView view) {
            view.setAccount(account);
        }
    }

    /**
     * A single command for the view; the view model holds no reference to the view and posts these
     * instead, and each implementation calls one AuthSdkView method.
     */
    interface ViewAction {

        void perform(AuthSdkView view);
    }

    private static class CancelAction implements ViewAction {

        @Override
        public void perform(AuthSdkView view) {
            view.onCancelled();
        }
    }

    /**
     * Posted when account selection is cancelled and there is no account to fall back to.
     */
    private static class FinishAction implements ViewAction {

        @Override
        public void perform(AuthSdkView view) {
            view.finish();
        }
    }

    static class ShowErrorAction implements ViewAction {

        private final EventError error;
        private final MasterAccount account;

        ShowErrorAction(EventError error, MasterAccount account) {
            this.error = error;
            this.account = account;
        }

        @Override
        public void perform(AuthSdkView view) {
            view.showError(error, account);
        }
    }

    static class ShowResultAction implements ViewAction {

        private final AuthSdkResultContainer container;

        ShowResultAction(AuthSdkResultContainer container) {
            this.container = container;
        }

        @Override
        public void perform(AuthSdkView view) {
            view.showResult(container);
        }
    }

    static class PermissionsRequestAction implements ViewAction {

        private final ExternalApplicationPermissionsResult result;
        private final MasterAccount account;

        PermissionsRequestAction(ExternalApplicationPermissionsResult result,
                                 MasterAccount account) {
            this.result = result;
            this.account = account;
        }

        @Override
        public void perform(AuthSdkView view) {
            view.showPermissionsRequest(result, account);
        }
    }
}
