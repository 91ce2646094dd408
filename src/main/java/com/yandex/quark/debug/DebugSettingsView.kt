/*
 * Every row is built in init by addSetting, which adds the text field and then its button. The
 * status view is added last, so it sits under all rows. Each click overwrites the status with that
 * setting's outcome.
 */
package com.yandex.quark.debug

import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.quark.contracts.internal.debug.DebugSettings
import com.yandex.quark.utils.Result

/**
 * The debug panel: fields for the experiments (comma separated), the speech (uniproxy) URL and
 * the dialog (VINS) URL, each applied with its button; the line below tells the outcome.
 */
internal class DebugSettingsView(
    context: Context,
    private val debugSettings: DebugSettings,
) : LinearLayout(context) {

    private val status = TextView(context)

    init {
        orientation = VERTICAL
        // The text " a, ,b " becomes [a, b], because pieces are trimmed and empty ones dropped. A
        // blank field therefore sends an empty list.
        addSetting("Experiments") { debugSettings.setExperiments(it.split(',').map(String::trim).filter(String::isNotEmpty)) }
        addSetting("UniProxy URL") { debugSettings.setUniProxyUrl(it) }
        addSetting("VINS URL") { debugSettings.setVinsUrl(it) }
        addView(status)
    }

    private fun addSetting(label: String, apply: (String) -> Result<Unit, *>) {
        val input = EditText(context).apply {
            hint = label
            inputType = InputType.TYPE_CLASS_TEXT
        }
        val button = Button(context).apply {
            text = label
            setOnClickListener {
                // The field's text is read at click time, not when the row is built. A failure
                // shows the error's string form after the label.
                status.text = when (val result = apply(input.text.toString())) {
                    is Result.Success -> "$label applied"
                    is Result.Failure -> "$label failed: ${result.error}"
                }
            }
        }
        addView(input)
        addView(button)
    }
}
