/*
 * Draws one bitmap as a textured quad with OpenGL ES 2.0. The constructor uploads the bitmap to a
 * new texture, fills a direct vertex buffer, builds the shader program and looks up its locations.
 * On each frame, draw() binds all of these; setRotation() rewrites the matrix that draw() sends,
 * and release() frees the program and texture. Every method issues GL calls, so each must run on
 * the thread holding the GL context.
 */
package unnamed

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class BitmapTexture(bitmap: Bitmap) {
    private val bytesPerFloat = 4
    /**
     * Each vertex has five floats (X, Y, Z, U, V), which gives a stride of 5 × 4 = 20 bytes.
     */
    private val vertexStride = 5 * bytesPerFloat
    /**
     * V is 1 where Y is -1, so the bitmap's first row appears at the top of the quad. The vertex
     * order suits a four-vertex triangle strip.
     */
    private val vertexData = floatArrayOf(
        // X, Y, Z, U, V
        -1.0f, -1.0f, 0.0f, 0.0f, 1.0f,
        1.0f, -1.0f, 0.0f, 1.0f, 1.0f,
        -1.0f, 1.0f, 0.0f, 0.0f, 0.0f,
        1.0f, 1.0f, 0.0f, 1.0f, 0.0f
    )
    private val vertexBuffer: FloatBuffer
    private val textureOffset = 3
    private val vertexOffset = 0
    private val mvpMatrix = FloatArray(16)
    private var mvpLocation = -1

    private var rotationDegrees = 0
    private val textureId: Int
    private val programId: Int
    private val positionLocation: Int
    private val textureCoordLocation: Int

    init {
        GLES20.glHint(
            GLES20.GL_GENERATE_MIPMAP_HINT,
            GLES20.GL_NICEST
        )

        // Create texture
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]

        // Bind texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // For 256, 256 and 255 gives 0, so it passes; for 300, 300 and 299 gives 296, so it fails.
        // Mipmap filtering and generation are used only when both sides pass.
        val isPowerOfTwo = (bitmap.width and (bitmap.width - 1)) == 0 &&
            (bitmap.height and (bitmap.height - 1)) == 0
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
            if (isPowerOfTwo) GLES20.GL_LINEAR_MIPMAP_LINEAR else GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

        // Wrap texture
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        // ES 2.0 needs clamp-to-edge on both axes before a non-power-of-two texture can be
        // sampled.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        // Upload texture
        GLUtils.texImage2D(
            GLES20.GL_TEXTURE_2D, 0,
            GLES20.GL_RGBA, bitmap, 0
        )
        if (isPowerOfTwo) {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
        }
        GlUtils.checkError("Texture upload")

        vertexBuffer = ByteBuffer
            .allocateDirect(vertexData.size * bytesPerFloat)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        // put() leaves the position at the end of the data, so it is reset to 0 before GL reads
        // the buffer.
        vertexBuffer.put(vertexData).position(0)

        val vertexShader = """uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
  gl_Position = uMVPMatrix * aPosition;
  vTextureCoord = aTextureCoord.xy;
}
"""
        val fragmentShader = """precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
  gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""

        programId = GlUtils.createProgram(vertexShader, fragmentShader)

        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition")
        GlUtils.checkError("position location")
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord")
        GlUtils.checkError("texture location")
        mvpLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix")
        GlUtils.checkError("mvp location")

        // The matrix stays identity until setRotation is called, so the quad fills clip space
        // unrotated.
        Matrix.setIdentityM(mvpMatrix, 0)
    }

    fun draw() {
        GLES20.glUseProgram(programId)
        GlUtils.checkError("Use program")

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GlUtils.checkError("Bind texture")

        // The pointer reads from the buffer's current position, and the previous draw left that
        // position at float 3.
        vertexBuffer.position(vertexOffset)
        GLES20.glVertexAttribPointer(
            positionLocation, 3, GLES20.GL_FLOAT, false,
            vertexStride, vertexBuffer
        )
        GLES20.glEnableVertexAttribArray(positionLocation)

        vertexBuffer.position(textureOffset)
        GLES20.glVertexAttribPointer(
            textureCoordLocation, 2, GLES20.GL_FLOAT, false,
            vertexStride, vertexBuffer
        )
        GLES20.glEnableVertexAttribArray(textureCoordLocation)

        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GlUtils.checkError("Draw")
    }

    fun release() {
        GLES20.glDeleteProgram(programId)
        val textures = intArrayOf(textureId)
        GLES20.glDeleteTextures(1, textures, 0)
    }

    /**
     * The matrix is rebuilt from identity on each call, so rotations do not add up: 90 then 180
     * leaves a 180 degree turn about Z.
     */
    fun setRotation(degrees: Int) {
        rotationDegrees = degrees
        Matrix.setIdentityM(mvpMatrix, 0)
        Matrix.rotateM(mvpMatrix, 0, rotationDegrees.toFloat(), 0f, 0f, 1f)
    }
}
