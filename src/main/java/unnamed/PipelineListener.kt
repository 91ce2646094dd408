/*
 * Callbacks for a pipeline's integer progress, its error and its success.
 */
package unnamed

import com.yandex.videoeditor.pipeline.PipelineError

interface PipelineListener {

    fun onProgress(progress: Int)

    fun onError(error: PipelineError)

    fun onSuccess()
}
