/*
 * Runs an OpenGL ES 2 pass on its own handler thread. The pass takes video frames from an input
 * Surface, draws them with an optional bitmap overlay and presents them into the consumer sink's
 * Surface. connect must come first: it starts the thread, builds the EGL display, context and
 * window surface there, creates the input surface and blocks until that is done. Each renderAt
 * call queues a presentation time, and each frame arriving on the SurfaceTexture takes the oldest
 * queued time. free tears everything down on the same thread, then stops and joins it.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLExt
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque

class EffectsApplier : VideoSink {

    private lateinit var handler: Handler
    private lateinit var surfaceTexture: SurfaceTexture
    private lateinit var inputSurface: Surface
    private lateinit var bufferConsumer: VideoSink
    private lateinit var videoTextureRenderer: VideoTextureRenderer
    private var overlay: BitmapTexture? = null
    /**
     * Volatile because it is written on the render thread and read through isInitialized from
     * other threads.
     */
    @Volatile
    private var initialized = false
    private var frameCallback: (() -> Unit)? = null
    private var eglDisplay = EGL14.EGL_NO_DISPLAY
    private var eglSurface = EGL14.EGL_NO_SURFACE
    private var eglContext = EGL14.EGL_NO_CONTEXT
    /**
     * FIFO filled by renderAt from any thread and drained once per frame on the render thread;
     * removeFirst throws NoSuchElementException if a frame arrives while it is empty.
     */
    private val timestamps = LinkedBlockingDeque<Long>()
    private val renderThread = HandlerThread("EffectsThread")

    override fun setOnSurfaceReady(func: (() -> Unit)?) {
        frameCallback = func
    }

    override fun release() {
        if (Logger.isEnabled()) { Logger.debug("EffectsApplier", "got eos signal") }
        // Only forwards end-of-stream to the consumer; the EGL objects and the thread stay alive
        // until free.
        bufferConsumer.release()
    }

    override fun renderAt(pts: Long) {
        timestamps.addLast(pts)
    }

    /**
     * Usable only after connect has initialized successfully; inputSurface is lateinit and is
     * assigned only in initRenderer.
     */
    override val surface get() = inputSurface

    fun connect(consumer: VideoSink) {
        if (Logger.isEnabled()) { Logger.debug("EffectsApplier", "connect consumer") }
        bufferConsumer = consumer
        renderThread.start()
        handler = Handler(renderThread.looper)
        val latch = CountDownLatch(1)
        // EGL and GL state belong to the thread that made the context current, so setup runs on
        // the render thread. The latch makes connect return only after initialized has been set.
        handler.post {
            initialized = initEgl(consumer.surface)
            if (initialized) {
                initRenderer()
            }
            latch.countDown()
        }
        latch.await()
    }

    /**
     * Requests 8-bit RGBA with ES 2 rendering and EGL_RECORDABLE_ANDROID, so the window surface
     * can feed a video encoder. Returns false at the first failing step and keeps whatever was
     * already created for free to destroy.
     */
    private fun initEgl(surface: Surface): Boolean {
        if (Logger.isEnabled()) { Logger.debug("EffectsApplier", "init gl context") }
        // initialize egl context, display, etc
        val eglConfigAttributes = intArrayOf(
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE,
        )
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            if (Logger.isEnabled()) { Logger.error("EffectsApplier", "no egl display") }
            return false
        }
        // Receives the major version at index 0 and the minor version at index 1.
        val ver = IntArray(2) { 0 }
        if (!EGL14.eglInitialize(eglDisplay, ver, 0, ver, 1)) {
            if (Logger.isEnabled()) { Logger.error("EffectsApplier", "egl display failed init") }
            return false
        }
        // Only one matching config is requested, and configs[0] is used for both the surface and
        // the context.
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1) { 0 }

        if (!EGL14.eglChooseConfig(
                eglDisplay,
                eglConfigAttributes,
                0,
                configs,
                0,
                1,
                numConfigs,
                0
            )
        ) {
            if (Logger.isEnabled()) { Logger.error("EffectsApplier", "choose config failed") }
            return false
        }
        val eglContextAttributes = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL14.EGL_NONE
        )
        val attribs = intArrayOf(EGL14.EGL_NONE)
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, attribs, 0)
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            if (Logger.isEnabled()) { Logger.error("EffectsApplier", "failed create surface") }
            return false
        }
        eglContext = EGL14.eglCreateContext(
            eglDisplay,
            configs[0],
            EGL14.EGL_NO_CONTEXT,
            eglContextAttributes,
            0
        )
        val errorContext = EGL14.eglGetError()
        if (errorContext != EGL14.EGL_SUCCESS) {
            if (Logger.isEnabled()) { Logger.error("EffectsApplier", "failed create context") }
            return false
        }
        // Binds the context and surface to the render thread; the GL calls in initRenderer and in
        // the frame listener depend on this.
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        return true
    }

    fun isInitialized() = initialized



    private fun initRenderer() {
        if (Logger.isEnabled()) { Logger.debug("EffectsApplier", "init renderer") }
        videoTextureRenderer = VideoTextureRenderer()
        // Creating the SurfaceTexture on the renderer's texture needs a current context, which is
        // why this runs only after initEgl succeeds.
        surfaceTexture = SurfaceTexture(videoTextureRenderer.textureId())
        // The listener is registered with the handler, so every frame is drawn on the render
        // thread where the context is current.
        surfaceTexture.setOnFrameAvailableListener({
            val timestamp = timestamps.removeFirst()
            if (Logger.isEnabled()) { Logger.verbose("EffectsApplier", "draw $timestamp") }
            surfaceTexture.updateTexImage()
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
            GLES20.glEnable(GLES20.GL_BLEND)
            // Premultiplied-alpha blending, so the overlay drawn after the video composites over
            // it.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

            videoTextureRenderer.draw(surfaceTexture)
            overlay?.draw()
            GLES20.glFinish()

            // Multiplies by 1000 to get the nanoseconds EGL expects, so renderAt values are
            // treated as microseconds; e.g. 33366 becomes 33366000.
            EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, timestamp * 1000)
            EGL14.eglSwapBuffers(eglDisplay, eglSurface)

            // Called after each swap so the owner learns that a frame has reached the consumer.
            frameCallback?.invoke()
        }, handler)
        inputSurface = Surface(surfaceTexture)
    }

    /**
     * The teardown is posted before quitSafely, so it still runs before the looper stops, and join
     * waits for the thread to end. handler is lateinit, so calling free before connect throws.
     */
    fun free() {
        if (Logger.isEnabled()) { Logger.debug("EffectsApplier", "free") }
        handler.post {
            // These renderer objects exist only if initialization succeeded; the overlay and EGL
            // calls below run in either case.
            if (initialized) {
                inputSurface.release()
                surfaceTexture.release()
                videoTextureRenderer.release()
            }
            overlay?.release()
            EGL14.eglMakeCurrent(
                eglDisplay,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglTerminate(eglDisplay)
        }
        renderThread.looper.quitSafely()
        renderThread.join()
    }

    /**
     * Blocks until the new texture has been built on the render thread, because it needs the GL
     * context; the previous overlay is released first.
     */
    fun setOverlay(bitmap: Bitmap) {
        val latch = CountDownLatch(1)
        handler.post {
            overlay?.release()
            overlay = BitmapTexture(bitmap)
            latch.countDown()
        }
        latch.await()
    }

    /**
     * Runs on the caller's thread rather than being posted to the handler.
     */
    fun setRotation(degrees: Int) {
        videoTextureRenderer.setRotation(degrees)
        overlay?.setRotation(degrees)
    }
}
