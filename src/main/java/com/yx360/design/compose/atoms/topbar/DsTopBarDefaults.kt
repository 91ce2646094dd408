/*
 * Holds the default top bar height and the sealed slot types that configure a bar. A trailing slot
 * can be empty, an icon, an image, a text button or an icon-only button. A leading slot is an
 * avatar block, a search field or a middle slot, and a middle slot is either empty or a title
 * paired with a trailing-style slot.
 */
package com.yx360.design.compose.atoms.topbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsButton
import unnamed.AvatarState
import unnamed.Background
import unnamed.DsTopBarStatus

object DsTopBarDefaults {
    val height: Dp = 44.dp

    /**
     * This type also serves as the navigation slot: DsTopBarCentered puts its back chevron here as
     * an Icon.
     */
    sealed interface DsTopBarTrailingSlot {
        data object None : DsTopBarTrailingSlot

        /**
         * Only painter is required; tint, contentDescription and onClick default to null.
         */
        data class Icon(
            val painter: Painter,
            val tint: Color? = null,
            val contentDescription: String? = null,
            val onClick: (() -> Unit)? = null,
        ) : DsTopBarTrailingSlot

        data class Image(
            val painter: Painter,
            val contentDescription: String?,
            val onClick: (() -> Unit)?,
        ) : DsTopBarTrailingSlot

        /**
         * Only isTransparent, title, onClick and variant are required. enabled defaults to true,
         * and loadingIndicator and sideMargins default to false.
         */
        data class Button(
            val isTransparent: Boolean,
            val title: String,
            val onClick: () -> Unit,
            val variant: DsButton.Style,
            val enabled: Boolean = true,
            val leftIcon: Painter? = null,
            val rightIcon: Painter? = null,
            val description: String? = null,
            val loadingIndicator: Boolean = false,
            val loadingContentDescription: String? = null,
            val sideMargins: Boolean = false,
        ) : DsTopBarTrailingSlot

        /**
         * Unlike Icon, this slot has no defaults, so every property must be given, including both
         * descriptions.
         */
        data class ButtonIcon(
            val isTransparent: Boolean,
            val icon: Painter,
            val onClick: () -> Unit,
            val enabled: Boolean,
            val variant: DsButton.Style,
            val loadingIndicator: Boolean,
            val contentDescription: String?,
            val loadingContentDescription: String?,
        ) : DsTopBarTrailingSlot
    }

    sealed interface DsTopBarLeadingSlot {
        data class Avatar(
            val avatar: AvatarState,
            val style: Background,
            val title: String,
            val subtitle: String?,
            val status: DsTopBarStatus?,
        ) : DsTopBarLeadingSlot

        data class Search(
            val value: String,
            val placeholder: String,
            val onValueChanged: (String) -> Unit,
            val enabled: Boolean,
            val onClear: (() -> Unit)?,
        ) : DsTopBarLeadingSlot

        /**
         * Extends the leading slot, so a middle slot value is accepted wherever a leading slot is,
         * but a leading slot is not accepted where a middle slot is required.
         */
        sealed interface DsTopBarMiddleSlot : DsTopBarLeadingSlot {
            data object None : DsTopBarMiddleSlot

            data class Value(
                val title: String,
                val middleSlot: DsTopBarTrailingSlot,
            ) : DsTopBarMiddleSlot
        }
    }

    class DsTopBarSlotsHolder
}
