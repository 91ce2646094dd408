/*
 * An Indication that also builds a ContentHolder from an InteractionEventSource.
 */
package unnamed

import androidx.compose.foundation.Indication

interface IndicationFactory : Indication {
    fun createIndication(interactionSource: InteractionEventSource): ContentHolder
}
