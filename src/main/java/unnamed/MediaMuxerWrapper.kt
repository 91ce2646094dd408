package unnamed

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque

/**
 * Выполняет сведение аудио-видеодорожек в единый файл, умеет
 * запоминать семплы аудио до появления первого семпла видео.
 *
 * @param dst Путь к результирующему файлу.
 */
class MediaMuxerWrapper(dst: String) {

    private val muxer = MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

    // Семплы аудио, накопленные в режиме буферизации и ещё не записанные в файл.
    private val pendingSamples = LinkedBlockingDeque<Pair<ByteBuffer, MediaCodec.BufferInfo>>()

    /**
     * -1 means the track has not been added yet. setVideoFormat relies on this for audio.
     */
    private var audioTrackIndex = -1
    private var videoTrackIndex = -1

    @Volatile
    private var muxerStarted = false

    @Volatile
    private var buffering = false

    private var videoEnded = false
    private var audioEnded = false
    private var lastVideoTimeUs = 0L

    /**
     * Устанавливает слушатель, который будет вызван по окончанию
     * микширования дорожек. Если микширование завершилось неуспешно,
     * ему будет аргумент - succeeded = false.
     */
    var onFinishListener: ((succeeded: Boolean) -> Unit)? = null

    var onProgressListener: ((presentationTimeUs: Long) -> Unit)? = null

    /**
     * Устанавливает угол наклона видео.
     */
    fun setOrientation(degrees: Int) = muxer.setOrientationHint(degrees)

    /**
     * Если флаг равен true, семплы аудио складываются в память и записываются
     * в файл только до времени последнего записанного семпла видео, а muxer
     * стартует в [setVideoFormat] лишь после добавления аудиодорожки.
     * Если флаг равен false, семплы аудио записываются в файл сразу после старта muxer.
     */
    fun setBuffering(buffering: Boolean) {
        synchronized(this) {
            this.buffering = buffering
        }
    }

    /**
     * Указывает на то, что mediacodec сообщил об окончании
     * работы с видео.
     */
    fun onVideoEnded() {
        synchronized(this) {
            // End signals that arrive before the muxer starts are dropped. maybeFinish never stops
            // a muxer that was not started.
            if (!muxerStarted) {
                return
            }
            videoEnded = true
            maybeFinish()
        }
    }

    /**
     * Указывает на то, что mediacodec сообщил об окончании
     * работы с аудио.
     */
    fun onAudioEnded() {
        synchronized(this) {
            if (!muxerStarted) {
                return
            }
            audioEnded = true
            maybeFinish()
        }
    }

    fun writeAudioSample(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        synchronized(this) {
            // When not buffering, samples are written straight away once the muxer has started.
            if (buffering) {
                queueSample(buffer, info)
            } else if (muxerStarted) {
                writeSample(muxer, audioTrackIndex, buffer, info)
            }
        }
    }

    fun writeVideoSample(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        synchronized(this) {
            if (!muxerStarted) {
                return
            }
            if (Logger.isEnabled()) Logger.debug(TAG, "write video ${info.presentationTimeUs}")
            writeSample(muxer, videoTrackIndex, buffer, info)
            // Audio is written only up to this timestamp, so audio never runs ahead of video in
            // the file.
            lastVideoTimeUs = info.presentationTimeUs
            if (buffering) {
                flushPendingUntilVideo()
            }
        }
        // The progress callback runs outside the lock, so the listener does not hold this monitor.
        onProgressListener?.invoke(info.presentationTimeUs)
    }

    fun setAudioFormat(format: MediaFormat) {
        synchronized(this) {
            audioTrackIndex = muxer.addTrack(format)
        }
    }

    fun setVideoFormat(format: MediaFormat) {
        synchronized(this) {
            videoTrackIndex = muxer.addTrack(format)
            // This is equivalent to !buffering || audioTrackIndex != -1. MediaMuxer accepts
            // addTrack only before start, so in buffering mode audio must be added first.
            if (!buffering || buffering && audioTrackIndex != -1) {
                muxer.start()
                muxerStarted = true
            }
        }
    }

    fun cancel() {
        synchronized(this) {
            if (muxerStarted) {
                // The flag is cleared before stopping, so later writes and end signals return
                // early.
                muxerStarted = false
                try {
                    stopMuxer()
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }

    private fun maybeFinish() {
        // Without buffering, the audio end alone finishes. With buffering, video must have ended
        // too.
        if (audioEnded && (videoEnded || !buffering)) {
            if (buffering) {
                // Buffered audio later than the last video sample is written before the muxer
                // stops.
                flushPending()
                if (!muxerStarted) {
                    return
                }
            }
            muxerStarted = false
            stopMuxer()
            if (Logger.isEnabled()) Logger.log(TAG, "Call finish listener")
            onFinishListener?.invoke(true)
        }
    }

    private fun stopMuxer() {
        muxer.stop()
        muxer.release()
    }

    /**
     * Начинает "буферизировать" новый семпл, который теперь принадлежит этому классу
     * и может быть изменён впоследствии прежде чем будет записан в файл.
     *
     * Следует вызывать только когда [buffering] в `true`, иначе можно получить
     * неонятное поведение.
     */
    private fun queueSample(bb: ByteBuffer, bi: MediaCodec.BufferInfo) {
        // Only the sample window is copied. For example, offset 16 and size 100 copy bytes 16 to
        // 115 into a 100-byte buffer.
        bb.position(bi.offset)
        bb.limit(bi.offset + bi.size)

        val copy = ByteBuffer.allocate(bi.size)
        copy.put(bb)
        copy.rewind()

        val biCopy = MediaCodec.BufferInfo()
        // The offset is 0 because the copy starts at the sample's first byte.
        biCopy.set(0, bi.size, bi.presentationTimeUs, bi.flags)

        pendingSamples.addLast(copy to biCopy)
    }

    /**
     * Записывает в результирующий файл все атуалные семплы.
     *
     * Должен вызываться только внутри блока `synchronized(this)`,
     * как из [maybeFinish].
     */
    private fun flushPending() {
        pendingSamples.forEach { (bb, bi) ->
            if (!muxerStarted) return@forEach
            writeSample(muxer, audioTrackIndex, bb, bi)
            bb.clear()
        }
        pendingSamples.clear()
    }

    /**
     * Записывает в результирующий файл все семплы, которые начинают проигрывание
     * до последнего записанного семпла видеодорожки.
     */
    private fun flushPendingUntilVideo() {
        if (pendingSamples.isEmpty()) {
            return
        }
        // For example, with pending audio at 0, 20000 and 40000 us and last video at 30000 us, the
        // first two are written and 40000 waits.
        var firstTimeUs = pendingSamples.first.second.presentationTimeUs
        while (firstTimeUs <= lastVideoTimeUs) {
            val (bb, bi) = pendingSamples.removeFirst()
            writeSample(muxer, audioTrackIndex, bb, bi)
            bb.clear()
            if (pendingSamples.isEmpty()) {
                break
            }
            firstTimeUs = pendingSamples.first.second.presentationTimeUs
        }
    }

    /**
     * Записывает семпл в результирующий файл. При [IllegalStateException]
     * отменяет запись и вызывает [onFinishListener] с false.
     */
    private fun writeSample(target: MediaMuxer, trackIndex: Int, bb: ByteBuffer, bi: MediaCodec.BufferInfo) {
        try {
            target.writeSampleData(trackIndex, bb, bi)
        } catch (e: IllegalStateException) {
            // A failed write cancels the muxer and reports failure. This can happen while the lock
            // is already held, which works because the monitor is reentrant.
            cancel()
            this.onFinishListener?.invoke(false)
        }
    }

    companion object {
        private const val TAG = "Muxer"
    }
}
