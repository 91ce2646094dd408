package unnamed

import com.yandex.mobile.drive.scan.service.VideoTask
import java.io.File

/**
 * Makes one video file from the frames a merge task holds.
 */
interface VideoMerger {
    suspend fun merge(task: VideoTask.VideoMergeTask): File
}
