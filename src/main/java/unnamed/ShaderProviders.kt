package unnamed

import android.graphics.Shader

/**
 * Returns the same shader for every requested size.
 */
fun fromShader(shader: Shader): Os4 = object : Os4() {
    override fun b(size: Long): Shader = shader
}
