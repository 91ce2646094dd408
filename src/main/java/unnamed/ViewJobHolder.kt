/*
 * Ties a view to its current async job, which setJob can swap; the field is volatile so other
 * threads see the new job.
 */
package unnamed

import android.view.View

class ViewJobHolder(
    private val view: View,
    @Volatile
    private var job: AsyncComponent<out DrawableStyle>
) : RequestDisposable {

    fun setJob(newJob: AsyncComponent<out DrawableStyle>) {
        job = newJob
    }

}
