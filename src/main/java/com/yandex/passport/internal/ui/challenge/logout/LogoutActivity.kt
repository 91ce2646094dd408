package com.yandex.passport.internal.ui.challenge.logout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.properties.LogoutProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The logout challenge's screen: opened with the logout properties (and, under [KEY_BEHAVIOUR], what
 * the logout drops), it shows a progress while [LogoutChallengeViewModel]'s model checks the challenge
 * and logs out; success answers the caller with the account, a failure cancels with its exception.
 */
class LogoutActivity : Activity() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        val extras = intent.extras ?: Bundle()
        val properties = LogoutProperties.fromBundle(extras)
        val controller = LogoutController(this, extras)
        val viewModel = LogoutChallengeViewModel()
        extras.getString(KEY_BEHAVIOUR)?.let { viewModel.setBehaviour(LogoutBehaviour.valueOf(it)) }
        viewModel.start(properties.uid, properties.theme)
        scope.launch {
            viewModel.result.filterNotNull().first().fold({
                setResult(RESULT_OK, Intent().putExtras(LoginResult.create(properties.uid, PassportLoginAction.EMPTY).toBundle()))
            }) {
                setResult(RESULT_CANCELED, Intent().putExtra(KEY_EXCEPTION, it))
            }
            finish()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val KEY_BEHAVIOUR = "passport-logout-behaviour"
        const val KEY_EXCEPTION = "exception"
    }
}
