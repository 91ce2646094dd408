/*
 * Holds one keyframe's vector value, easing and arc mode, with value-based equality over all three
 * fields.
 */
package unnamed

import androidx.compose.animation.core.ArcMode

class VectorizedKeyframeInfo<V : FloatVector>(
    val vectorValue: V,
    val easing: FractionInterpolator,
    val arcMode: ArcMode
) {
    /**
     * arcMode is compared and hashed as its ArcMode value, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type argument is not checked, so infos with equal fields but different declared
        // vector types are equal.
        if (other !is VectorizedKeyframeInfo<*>) return false
        val that = other as VectorizedKeyframeInfo<*>
        if (this.vectorValue != that.vectorValue) return false
        if (this.easing != that.easing) return false
        return this.arcMode == that.arcMode
    }

    override fun hashCode(): Int {
        // Combines the three hashes as 31*(31*vector + easing) + arcMode, over the same fields
        // that equals compares.
        return (31 * (this.vectorValue.hashCode() * 31 + this.easing.hashCode())) + this.arcMode.hashCode()
    }

    override fun toString(): String {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=" + this.arcMode + ")"
    }
}
