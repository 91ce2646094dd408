/*
 * Stores, returns and cancels a Future that stands for a loading task.
 */
package unnamed

import java.util.concurrent.Future

interface LoadingTaskHolder {
    fun cancelLoadingTask()
    fun setLoadingTask(task: Future<*>)
    fun getLoadingTask(): Future<*>
}
