@file:Suppress("DEPRECATION_ERROR")

package unnamed

import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface Indication {
    @java.lang.Deprecated
    @Composable
    fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        // The default returns a no-op instance (it draws the content alone) for every
        // interactionSource; overrides supply their own instance.
        val instance = object : IndicationInstance {
            override fun ContentDrawScope.drawIndication() = drawContent()
        }
        return instance
    }
}
