/*
 * Converts OBD command results into request results and folds a list of them into one sequence
 * outcome.
 */
package unnamed

/**
 * Success maps to Success with the command, its response and 0 as the duration.
 */
fun ObdCommandResult.toRequestResult(): RequestResult<*> {
    // An Error becomes a Response failure that carries its timestamp, message and reason.
    return when (this) {
        is ObdCommandResult.Success -> RequestResult.Success(this.command, this.response, 0L)
        is ObdCommandResult.Error -> RequestResult.Failure.Response(this.command, this.timestampUs, this.message, this.reason)
    }
}

fun List<ObdCommandResult>.toInitResult(): SequenceResult {
    val success = mutableListOf<RequestResult.Success<*>>()
    val failures = mutableListOf<RequestResult.Failure>()

    this.forEach { change ->
        when (val item = change.toRequestResult()) {
            is RequestResult.Success<*> -> success.add(item)
            is RequestResult.Failure -> failures.add(item)
        }
    }

    // Any failure makes the whole sequence Failed, keeping every failure and reporting the last
    // one, and the successes are dropped. An empty list yields Succeeded with no items.
    return if (failures.isNotEmpty()) {
        SequenceResult.Failed(failures, failures.last())
    } else {
        SequenceResult.Succeeded(success)
    }
}
