/*
 * Holds a GLES 2.0 program and one external OES texture for drawing the frames a SurfaceTexture
 * fills. The constructor creates the texture, compiles the shaders and looks up their attribute
 * and uniform locations. textureId exposes the texture's name. draw combines the SurfaceTexture's
 * own transform with the rotation that setRotation last stored in the MVP matrix. release deletes
 * both GL objects, so no draw may follow it.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws the camera frames a SurfaceTexture receives (an external OES texture) over a full-screen quad with
 * GLES 2.0, rotated as set. Construction, draw and release need a current GL context on the calling thread.
 */
class VideoTextureRenderer {
    /**
     * The byte distance between consecutive vertices: five floats of four bytes each, three for
     * position plus two for texture coordinates.
     */
    private val vertexStride = 5 * 4
    private val vertexData = floatArrayOf(
        // X, Y, Z, U, V
        -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
        1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
        1.0f, 1.0f, 0.0f, 1.0f, 1.0f
    )
    /**
     * A direct buffer in native byte order, as glVertexAttribPointer needs for client-side arrays;
     * position(0) rewinds it after the put.
     */
    private val vertexBuffer: FloatBuffer = ByteBuffer
        .allocateDirect(vertexData.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply { put(vertexData).position(0) }
    private val mvpMatrix = FloatArray(16)
    private val stMatrix = FloatArray(16)
    private val textureId: Int
    private val programId: Int
    private val positionLocation: Int
    private val textureCoordLocation: Int
    private val mvpLocation: Int
    private val stLocation: Int

    init {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        // The texture uses linear filtering and edge clamping; external OES textures allow only
        // CLAMP_TO_EDGE wrapping.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GlUtils.checkError("External texture")

        val vertexShader = """uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
  gl_Position = uMVPMatrix * aPosition;
  vTextureCoord = (uSTMatrix * aTextureCoord).xy;
}
"""
        val fragmentShader = """#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
void main() {
  gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""
        programId = GlUtils.createProgram(vertexShader, fragmentShader)
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition")
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord")
        mvpLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix")
        stLocation = GLES20.glGetUniformLocation(programId, "uSTMatrix")
        GlUtils.checkError("Locations")
        // The MVP matrix stays at identity until setRotation is called, so the quad covers the
        // viewport unrotated.
        Matrix.setIdentityM(mvpMatrix, 0)
    }

    fun textureId(): Int = textureId

    /**
     * Draws the frame last latched by updateTexImage, with the texture's own transform.
     */
    fun draw(surfaceTexture: SurfaceTexture) {
        // The SurfaceTexture's matrix maps the quad's 0..1 coordinates onto the latched frame's
        // crop and orientation; it is fed to uSTMatrix.
        surfaceTexture.getTransformMatrix(stMatrix)
        GLES20.glUseProgram(programId)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)

        vertexBuffer.position(0)
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionLocation)
        // Texture coordinates start at the fourth float of each vertex, so the buffer is read from
        // position 3 with the same stride.
        vertexBuffer.position(3)
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer)
        GLES20.glEnableVertexAttribArray(textureCoordLocation)

        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(stLocation, 1, false, stMatrix, 0)
        // Four vertices drawn as a triangle strip form two triangles that cover clip space from -1
        // to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GlUtils.checkError("Draw video")
    }

    /**
     * Must run with the same GL context current. The ids are kept after deletion, so draw must not
     * be called afterwards.
     */
    fun release() {
        GLES20.glDeleteProgram(programId)
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    /**
     * Replaces any earlier rotation rather than adding to it: the matrix is reset to identity,
     * then turned about the Z axis. For example, 90 moves the corner (1,-1) to (1,1).
     */
    fun setRotation(degrees: Int) {
        Matrix.setIdentityM(mvpMatrix, 0)
        Matrix.rotateM(mvpMatrix, 0, degrees.toFloat(), 0f, 0f, 1f)
    }
}
