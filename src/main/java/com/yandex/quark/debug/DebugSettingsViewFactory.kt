/*
 * Builds either a debug settings panel or an empty view, depending on a flag read from the
 * external config's "debugSettings" entry.
 */
package com.yandex.quark.debug

import android.content.Context
import android.view.View
import com.yandex.quark.Quark
import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.contracts.internal.debug.DebugSettings
import com.yandex.quark.contracts.internal.debug.NullDebugSettings
import com.yandex.quark.ui.ViewFactory

class DebugSettingsViewFactory(
    quark: Quark,
    externalConfigProvider: ConfigProvider
) : ViewFactory {

    private val debugSettings = quark.getDebugSettingsOrDefault()
    /**
     * Updated by the subscription, and a null config turns the panel off. Only views created after
     * a change reflect it.
     */
    private var showDebugPanel = false

    init {
        externalConfigProvider.subscribe("debugSettings") { json ->
            showDebugPanel = json?.getBoolean("showDebugPanel") ?: false
        }
    }

    /**
     * Uses the Quark instance itself when it implements DebugSettings, otherwise a
     * NullDebugSettings.
     */
    private fun Quark.getDebugSettingsOrDefault(): DebugSettings = when (this) {
        is DebugSettings -> this
        else -> NullDebugSettings()
    }

    override fun createView(context: Context): View =
        if (showDebugPanel) {
            DebugSettingsView(context, debugSettings)
        } else {
            View(context)
        }
}
