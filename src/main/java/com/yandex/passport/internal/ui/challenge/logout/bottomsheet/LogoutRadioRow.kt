/*
 * Draws one radio option of the compose logout choice.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** One option of the compose sheet's choice: the radio, the option's title and its explanation; the whole row selects it. */
@Composable
fun LogoutRadioRow(selected: Boolean, title: String, explanation: String, onClick: () -> Unit) {
    // Putting selectable on the full-width row makes the whole row the click target and announces
    // it to accessibility as a radio button.
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick, role = Role.RadioButton),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick null the radio takes no clicks of its own; the row's selectable handles
        // them, and the radio only mirrors selected.
        RadioButton(selected = selected, onClick = null)
        // Stacks the title above its explanation, beside the radio.
        Column {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            Text(text = explanation, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
