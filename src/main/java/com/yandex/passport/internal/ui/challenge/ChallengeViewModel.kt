package com.yandex.passport.internal.ui.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A challenge screen's view model: builds the session's model for the account once and runs it;
 * [result] holds its outcome (null while it runs).
 */
abstract class ChallengeViewModel : ViewModel() {

    private val results = MutableStateFlow<Result<Unit>?>(null)
    val result: StateFlow<Result<Unit>?> = results
    private var started = false

    abstract fun createSessionModel(uid: Uid, theme: PassportTheme): Session

    fun start(uid: Uid, theme: PassportTheme) {
        if (started) return
        started = true
        val session = createSessionModel(uid, theme)
        viewModelScope.launch { results.value = session.run() }
    }

    /** What a challenge screen does for its account. */
    interface Session {
        suspend fun run(): Result<Unit>
    }
}
