package unnamed

/** The id of a request sent over the call transport, echoed in its answer. */
@JvmInline
value class RequestId(val value: String)
