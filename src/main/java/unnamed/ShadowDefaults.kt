package unnamed

object ShadowDefaults {
    /**
     * Four state alphas, given as fractions of full opacity.
     */
    val defaultAlphas: StateAlphas = StateAlphas(0.16f, 0.1f, 0.08f, 0.1f)
}
