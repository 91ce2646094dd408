// Stand-in for Play services tasks (com.google.android.gms.tasks.CancellationTokenSource): cancels the
// tasks it was handed to; the stand-in's tasks are already complete.
package com.google.android.gms.tasks

class CancellationTokenSource {
    fun cancel() {}
}
