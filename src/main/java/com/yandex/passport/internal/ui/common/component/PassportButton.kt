package com.yandex.passport.internal.ui.common.component

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The SDK's main action button: a filled button with its label. */
@Composable
fun PassportButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(onClick = onClick, modifier = modifier) { Text(text = text) }
}

/** The SDK's secondary action button: an outlined button with its label. */
@Composable
fun PassportSecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(onClick = onClick, modifier = modifier) { Text(text = text) }
}
