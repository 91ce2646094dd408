/*
 * Adapts video pipeline events to a boolean callback: an error reports false and success reports
 * true. Progress is only logged, and only when the Logger is enabled.
 */
package unnamed

import com.yandex.videoeditor.pipeline.PipelineError

internal class TranscodeProgressListener(private val listener: ResultCallback) : PipelineListener {
    /**
     * Progress never reaches the callback.
     */
    override fun onProgress(progress: Int) {
        if (Logger.isEnabled()) Logger.log(TAG, "transcode progress $progress")
    }

    override fun onError(error: PipelineError) {
        if (Logger.isEnabled()) Logger.log(TAG, "transcode failed $error")
        listener.onResult(false)
    }

    override fun onSuccess() {
        if (Logger.isEnabled()) Logger.log(TAG, "transcode successfull")
        listener.onResult(true)
    }

    private companion object {
        private const val TAG = "VideoTranscode"
    }

}
