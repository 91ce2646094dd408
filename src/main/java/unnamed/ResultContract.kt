/*
 * Defines how an input becomes an Intent and how a result code and an Intent become an output.
 */
package unnamed

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * A subclass may return a result here directly; the base class always returns null.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    class SynchronousResult<T> (val value: T)
}
