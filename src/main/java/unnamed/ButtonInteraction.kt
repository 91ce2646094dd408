package unnamed

/**
 * A pressable design-system control's press state and the scale it is drawn at.
 */
data class ButtonInteraction(val pressed: Boolean, val animatedScale: Float)
