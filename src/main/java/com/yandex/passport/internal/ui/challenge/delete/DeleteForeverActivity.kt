package com.yandex.passport.internal.ui.challenge.delete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The delete-forever screen: opened with [com.yandex.passport.internal.properties.DeleteAccountProperties]
 * (and [KEY_CHALLENGE]: whether the challenge is checked first), it shows a progress while
 * [DeleteForeverViewModel]'s model deletes the account; success finishes OK, a failure cancels with
 * its exception.
 */
class DeleteForeverActivity : Activity() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        val extras = intent.extras ?: Bundle()
        val properties = DeleteForeverController(this, extras).getAccountProperties()
        val viewModel = DeleteForeverViewModel(extras.getBoolean(KEY_CHALLENGE, false))
        viewModel.start(properties.uid, properties.theme)
        scope.launch {
            viewModel.result.filterNotNull().first().fold({ setResult(RESULT_OK) }) {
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
        const val KEY_CHALLENGE = "passport-delete-forever-challenge"
        const val KEY_EXCEPTION = "exception"
    }
}
