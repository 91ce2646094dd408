// Stand-in for Play services tasks (com.google.android.gms.tasks.Task): a task that is already
// complete, with its result or its failure.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface OnFailureListener { fun onFailure(e: Exception) }
fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }

class Task<T> private constructor(val result: T?, private val failure: Exception?) {
    val isSuccessful: Boolean get() = failure == null
    val exception: Exception? get() = failure
    val isComplete: Boolean get() = true
    val isCanceled: Boolean get() = false

    fun addOnCompleteListener(executor: java.util.concurrent.Executor, listener: OnCompleteListener<T>): Task<T> = apply {
        executor.execute { listener.onComplete(this) }
    }

    /**
     * Runs the listener at once on the calling thread, unlike Play services, which posts it to the
     * main thread.
     */
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> = apply {
        @Suppress("UNCHECKED_CAST")
        if (failure == null) listener.onSuccess(result as T)
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        if (failure != null) listener.onFailure(failure)
    }

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)
        fun <T> forException(e: Exception): Task<T> = Task(null, e)
    }
}
