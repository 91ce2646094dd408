/*
 * Holds one StateFlow of SocialViewState that subclasses drive through protected hooks;
 * cancelling, failing, showing an activity, switching to web sign-in and posting an account each
 * replace the current state. The constructor calls initialize only when no saved state bundle is
 * passed. The save and restore hooks are empty by default. Observers read the flow from
 * getObservableState.
 */
package com.yandex.passport.internal.ui.social.authenticators

import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.SocialReporter
import com.yandex.passport.internal.ui.base.ShowActivityInfo
import com.yandex.passport.internal.ui.domik.DomikErrorMapper
import com.yandex.passport.internal.ui.social.SocialViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel

/**
 * Contains base logic for Social Auth view model:
 * - process result of starting authorization
 * - post master account
 */
internal abstract class SocialViewModel<out SocialMode>(
    val loginProperties: LoginProperties,
    val configuration: SocialConfiguration,
    savedInstanceState: Bundle?,
    protected val isRelogin: Boolean,
    val socialMode: SocialMode,
    val socialReporter: SocialReporter

) : ViewModel() {

    /**
     * Converts a throwable into the EventError carried by Failed.
     */
    private val errorMapper = DomikErrorMapper()

    /**
     * Starts as Initial; each update overwrites the value, so a slow collector may see only the
     * latest state.
     */
    private val stateHolder = MutableStateFlow<SocialViewState>(SocialViewState.Initial)
    private val state: StateFlow<SocialViewState> = stateHolder.asStateFlow()

    /**
     * Applies reduce to the current state; every hook here ignores the receiver and returns a
     * fixed new state.
     */
    private fun updateState(reduce: SocialViewState.() -> SocialViewState) {
        stateHolder.value = currentState.reduce()
    }

    init {
        // A non-null bundle means the instance is being recreated, so initialize is skipped and
        // the state stays Initial.
        if (savedInstanceState == null) {
            initialize()
        }
    }

    private val currentState: SocialViewState
        get() = state.value

    protected abstract fun initialize()
    open fun onRestoreState(savedInstanceState: Bundle?) {}

    open fun onSaveState(outState: Bundle) {}

    protected open fun onCancel() {
        updateState { SocialViewState.Cancelled }
    }

    /**
     * Does nothing by default; subclasses that handle activity results override it.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    protected open fun onFailed(throwable: Throwable) {
        updateState { SocialViewState.Failed(errorMapper.exceptionToErrorCode(throwable)) }
    }

    protected open fun onShowActivity(showActivityInfo: ShowActivityInfo) {
        updateState { SocialViewState.ShowActivityData(showActivityInfo) }
    }

    protected open fun onUseWebAm() {
        updateState { SocialViewState.WebAmRequested }
    }

    protected fun postMasterAccount(account: MasterAccount) {
        updateState { SocialViewState.MasterAccountData(account) }
    }

    fun getObservableState(): StateFlow<SocialViewState> = state

    companion object
}
