/*
 * Mirrors three notification switches from SharedPreferences into a StateFlow. The state is read
 * once at construction, and each click writes the flipped value before publishing the new state.
 * The master switch re-reads the whole state, because sound and vibration visibility follow it.
 * The sound and vibration switches patch only their own field.
 */
package com.yandex.messaging.ui.settings

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.yango.driver.beta.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.NotificationSettingsController
import unnamed.NotificationSettingsState

/**
 * The settings screen's notification entries: all notifications on or off (stored as
 * "disable_all_notifications", as NotificationSettingsController reads it, and posted to the backend
 * through it), their sound and vibration (shown while notifications are on).
 */
internal class NotificationSettingsViewModel(
    private val viewPreferences: SharedPreferences,
    private val notificationSettingsController: NotificationSettingsController,
) : ViewModel() {

    private val _uiState = MutableStateFlow(readState())
    val uiState: StateFlow<NotificationSettingsState> = _uiState.asStateFlow()

    fun onNotificationsClick() {
        // notificationsAvailable is the inverse of the stored flag, so the value written is the
        // old availability. Turning notifications off (available true) gives enabled false and
        // stores true under KEY_DISABLE_ALL.
        val enabled = !_uiState.value.notificationsAvailable
        viewPreferences.edit().putBoolean(KEY_DISABLE_ALL, !enabled).apply()
        // Called after apply(), which updates the in-memory preferences at once, so the controller
        // reading the same key posts the new value.
        notificationSettingsController.postNotificationsEnabledState()
        _uiState.value = readState()
    }

    fun onSoundClick() {
        // Flipped from the shown state rather than from preferences, so each tap inverts what the
        // user sees.
        val enabled = !_uiState.value.soundEnabled
        viewPreferences.edit().putBoolean(KEY_SOUND, enabled).apply()
        _uiState.update { it.copy(soundEnabled = enabled) }
    }

    fun onVibrationClick() {
        val enabled = !_uiState.value.vibrationEnabled
        viewPreferences.edit().putBoolean(KEY_VIBRATION, enabled).apply()
        _uiState.update { it.copy(vibrationEnabled = enabled) }
    }

    private fun readState(): NotificationSettingsState {
        // A missing key reads as not disabled, so notifications default to on. Sound and vibration
        // also default to true below.
        val enabled = !viewPreferences.getBoolean(KEY_DISABLE_ALL, false)
        return NotificationSettingsState(
            titleRes = R.string.chat_menu_item_notifications_title,
            notificationsCount = null,
            notificationsAvailable = enabled,
            notificationsEnabled = true,
            soundVisible = enabled,
            soundEnabled = viewPreferences.getBoolean(KEY_SOUND, true),
            vibrationVisible = enabled,
            vibrationEnabled = viewPreferences.getBoolean(KEY_VIBRATION, true),
        )
    }

    private companion object {
        const val KEY_DISABLE_ALL = "disable_all_notifications"
        const val KEY_SOUND = "notifications_sound"
        const val KEY_VIBRATION = "notifications_vibration"
    }
}
