/*
 * Draws a clickable row holding a text label and a trailing icon, used as a button. Its own
 * interaction source tracks whether the row is held down. While it is pressed, the text and the
 * icon both switch from the theme's error color to onSurface. No ripple or other indication is
 * drawn.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.yandex.passport.R
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign

@Composable
fun LogoutDeleteButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The source is remembered so it survives recomposition; clickable and collectIsPressedAsState
    // must share this one instance for isPressed to follow the row's presses.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // With indication set to null, the color switch below is the only visual feedback for a press.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            role = Role.Button,
            onClick = onClick,
        ),
    ) {
        // Text and icon switch color while the button is held down
        Text(
            text = text,
            color = if (isPressed) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The icon has no content description, so it is decorative and the text alone labels the
        // button for accessibility.
        Icon(
            painter = painterResource(R.drawable.passport_logout_delete_trailing),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = if (isPressed) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error,
        )
    }
}
