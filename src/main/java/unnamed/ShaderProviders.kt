/*
 * Wraps an existing Shader in a ShaderBrush that returns that same shader for every size.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

fun fromShader(shader: Shader): ShaderBrush = object : ShaderBrush() {
    override fun createShader(size: Size): Shader = shader
}
