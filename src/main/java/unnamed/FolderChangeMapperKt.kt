package unnamed

/**
 * Added maps to Success with value in both fields and 0 as the third.
 */
fun FolderChange.toChangeItem(): RequestResult2<*> {
    return when (this) {
        is FolderChange.Added -> RequestResult2.Success(this.value, this.value, 0L)
        is FolderChange.Moved -> RequestResult2.Failure.Detailed(this.source, this.destination, this.payload, this.reason)
    }
}

fun List<FolderChange>.toChangeSet(): ChangeSetResult {
    val success = mutableListOf<RequestResult2.Success<*>>()
    val failures = mutableListOf<RequestResult2.Failure<*>>()

    this.forEach { change ->
        when (val item = change.toChangeItem()) {
            is RequestResult2.Success<*> -> success.add(item)
            is RequestResult2.Failure<*> -> failures.add(item)
        }
    }

    // Any failure makes the whole set a failure and drops all successes; the last failure is also
    // passed on its own.
    return if (failures.isNotEmpty()) {
        ChangeSetResult.WithFailure(failures, failures.last())
    } else {
        ChangeSetResult.Success(success)
    }
}
