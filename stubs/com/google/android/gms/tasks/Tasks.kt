// Stand-in for Play services tasks (com.google.android.gms.tasks.Tasks): waits for a task, here one
// that is already complete.
package com.google.android.gms.tasks

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

object Tasks {
    @JvmStatic
    fun <T> await(task: Task<T>): T {
        var value: Result<T>? = null
        task.addOnSuccessListener { value = Result.success(it) }
        task.addOnFailureListener { value = Result.failure(ExecutionException(it)) }
        return value!!.getOrThrow()
    }

    @JvmStatic
    fun <T> await(task: Task<T>, timeout: Long, unit: TimeUnit): T = await(task)
}
