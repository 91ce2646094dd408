package unnamed

/** The four fragment transition animations of a navigation step (0: the fragment's own default). */
data class NavAnimations(
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int
) {
    companion object {
        @JvmField
        val FADE = NavAnimations(
            android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out
        )

        fun createDefault(): NavAnimations = NavAnimations(0, 0, 0, 0)

        fun defaults(): NavAnimations = createDefault()
    }
}
