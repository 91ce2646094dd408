/*
 * Describes, as immutable values, which trailing control a design-system item shows, along with
 * its state and callbacks. Because the interface is sealed, a renderer can switch exhaustively
 * over these cases. Callbacks are held as lambdas, so data-class equality compares them by
 * reference.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsCheckbox

sealed interface DsControlModel {

    /** Без контрола */
    data object None : DsControlModel {
        /**
         * Gives the singleton a fixed, readable name in logs.
         */
        override fun toString(): String {
            return "None"
        }
    }

    /** Контрол Button */
    data class Button(
        val title: String,
        val variant: DsButton.Style,
        val size: DsButton.Size,
        val enabled: Boolean,
        val loadingIndicator: Boolean,
        val loadingContentDescription: String?,
        val onClick: () -> Unit,
    ) : DsControlModel

    /** Контрол ButtonIcon */
    data class ButtonIcon(
        val icon: Painter,
        val variant: DsButton.Style,
        /** Размер кнопки с иконкой */
        val size: DsButton.Size,
        val enabled: Boolean,
        val loadingIndicator: Boolean,
        val contentDescription: String?,
        val loadingContentDescription: String?,
        val onClick: () -> Unit,
    ) : DsControlModel

    /** Контрол Radio */
    data class Radio(
        /** Состояние */
        val selected: Boolean,
        val enabled: Boolean = true,
        val onClick: () -> Unit,
    ) : DsControlModel

    /** Контрол Toggle */
    data class Toggle(
        /** Состояние */
        val selected: Boolean,
        val enabled: Boolean = true,
        val onSelectedChange: (Boolean) -> Unit,
    ) : DsControlModel

    /** Контрол Checkbox */
    data class Checkbox(
        /** Состояние */
        val state: DsCheckbox.State,
        val enabled: Boolean,
        val onStateChanged: (state: DsCheckbox.State) -> Unit,
    ) : DsControlModel

    /**
     * Unlike the other cases, this one carries no callback or enabled flag. The icon defaults to
     * the right chevron, and a null tint means this model sets no colour.
     */
    data class Chevron(
        val icon: ImageVector = IconGroup.ChevronOffsetRightOutlineSm,
        val tint: Color? = null,
    ) : DsControlModel
}
