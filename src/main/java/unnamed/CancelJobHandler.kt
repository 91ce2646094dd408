/*
 * Cancels the wrapped job whenever invoked, ignoring the supplied cause entirely.
 */
package unnamed

class CancelJobHandler(private val job: kotlinx.coroutines.Job) : Function1<Throwable?, Unit> {
    override operator fun invoke(cause: Throwable?) {
        job.cancel()
    }
}
