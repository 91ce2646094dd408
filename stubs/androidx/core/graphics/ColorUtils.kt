// Stand-in for androidx.core:core's ColorUtils (an AAR, not on the class path): the call the tree makes.
package androidx.core.graphics

object ColorUtils {
    /** The colour with its alpha replaced (0..255). */
    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int {
        require(alpha in 0..255) { "alpha must be between 0 and 255." }
        return (color and 0x00ffffff) or (alpha shl 24)
    }
}
