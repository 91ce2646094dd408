/*
 * Drives MediaMuxerWrapper through one recording in the Robolectric sandbox. It sets both formats,
 * writes one video and one audio sample, and ends both tracks. It then checks that the finish
 * listener reports success and that the file holds both samples' bytes in write order.
 */
package messaging

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.MediaMuxerWrapper

/**
 * The muxer of a recorded video: the samples the codecs hand it go into one file, the sandbox's
 * MediaMuxer writing each sample's bytes as they come.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoMuxingTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * Builds BufferInfo with offset 0 and size equal to the string's length, so "video" gives size
     * 5 and the whole wrapped buffer is one sample; flags are 0.
     */
    private fun info(bytes: String, timeUs: Long) = MediaCodec.BufferInfo().apply { set(0, bytes.length, timeUs, 0) }

    @Test
    fun withoutBufferingTheAudioSamplesGoIntoTheFile() {
        val file = folder.newFile("clip.mp4")
        val muxer = MediaMuxerWrapper(file.path)
        // Stays null unless onFinishListener fires, so the first assertion also fails if the muxer
        // never finishes.
        var succeeded: Boolean? = null
        muxer.onFinishListener = { succeeded = it }
        muxer.setAudioFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44_100, 1))
        muxer.setVideoFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240))

        muxer.writeVideoSample(ByteBuffer.wrap("video".toByteArray()), info("video", 0))
        muxer.writeAudioSample(ByteBuffer.wrap("audio".toByteArray()), info("audio", 0))
        muxer.onVideoEnded()
        muxer.onAudioEnded()

        assertEquals(true, succeeded)
        // The expected text is the two samples joined in the order they were written, video then
        // audio.
        assertEquals("videoaudio", file.readText())
    }
}
