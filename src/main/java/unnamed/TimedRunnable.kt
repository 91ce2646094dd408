/*
 * A base runnable that carries a mutable submission time and task context flag, which default to 0
 * and false.
 */
package unnamed

internal abstract class TimedRunnable(@JvmField var submissionTime: Long, @JvmField var taskContext: Boolean) :
    Runnable {

    constructor() : this(0L, false)
}
