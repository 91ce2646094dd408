package unnamed

import androidx.compose.animation.core.ArcMode

class VectorizedKeyframeInfo<V : FloatVector>(
    val vectorValue: V,
    val easing: FractionInterpolator,
    val arcMode: Int
) {
    /**
     * arcMode is a plain Int, so it is compared and hashed through the ArcMode helpers, consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorizedKeyframeInfo<*>) return false
        val that = other as VectorizedKeyframeInfo<*>
        if (this.vectorValue != that.vectorValue) return false
        if (this.easing != that.easing) return false
        return ArcMode.areEqual(this.arcMode, that.arcMode)
    }

    override fun hashCode(): Int {
        return (31 * (this.vectorValue.hashCode() * 31 + this.easing.hashCode())) + ArcMode.hash(this.arcMode)
    }

    override fun toString(): String {
        // The printed name differs from the class name.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=" + ArcMode.nameOf(this.arcMode) + ")"
    }
}
