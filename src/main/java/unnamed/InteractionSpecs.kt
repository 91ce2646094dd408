package unnamed

/**
 * Picks the animation spec an interaction should use, or null for interactions that have none.
 */
internal object InteractionSpecs {
    /**
     * Every recognised interaction fades on press; any other interaction gets null.
     */
    fun getPressAnimationSpec(interaction: pc2): Mappable<DpUtils>? {
        return if (interaction is androidx.compose.foundation.interaction.a.b) {
            AnimationSpecs.getFadeSpec()
        } else if (interaction is DefaultPlugin) {
            AnimationSpecs.getFadeSpec()
        } else if (interaction is SZ1) {
            AnimationSpecs.getFadeSpec()
        } else if (interaction is NoOpPlaceholder) {
            AnimationSpecs.getFadeSpec()
        } else {
            null
        }
    }

    /**
     * SZ1 collapses on focus while the other recognised interactions expand; anything else gets
     * null.
     */
    fun getFocusAnimationSpec(interaction: pc2): Mappable<DpUtils>? {
        return if (interaction is androidx.compose.foundation.interaction.a.b) {
            AnimationSpecs.getExpandSpec()
        } else if (interaction is DefaultPlugin) {
            AnimationSpecs.getExpandSpec()
        } else if (interaction is SZ1) {
            AnimationSpecs.getCollapseSpec()
        } else if (interaction is NoOpPlaceholder) {
            AnimationSpecs.getExpandSpec()
        } else {
            null
        }
    }
}
