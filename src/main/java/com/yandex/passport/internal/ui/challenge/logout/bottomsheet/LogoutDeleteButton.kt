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
import unnamed.LG2
import unnamed.Y8
import unnamed.gd4
import unnamed.vT4

@Composable
fun LogoutDeleteButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One interaction source feeds both the clickable and the pressed-state read, so the color
    // swap follows real touches.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The ripple is turned off (indication = null), so the color change is the only press
    // feedback.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            role = gd4.b.a(),
            onClick = onClick,
        ),
    ) {
        // Text and icon switch color while the button is held down
        Text(
            text = text,
            color = if (isPressed) LG2.a().x() else LG2.a().A(),
            fontWeight = FontWeight.c(),
            textAlign = vT4.b.a(),
            style = LG2.c().b(),
        )
        // The icon is decorative because the text already names the action, so it has no content
        // description.
        Icon(
            painter = painterResource(R.drawable.passport_logout_delete_trailing),
            contentDescription = null,
            modifier = Modifier.align(Y8.a.i()),
            tint = if (isPressed) LG2.a().x() else LG2.a().A(),
        )
    }
}
