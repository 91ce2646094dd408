package unnamed

/**
 * A socket call told by its method name and answer class (ListReactionsCallback): [handle] takes the answer and gives
 * 0, or the answer's error as a result code.
 */
interface ResponseCallback<T> : MessengerConnection.Call<Any, T> {
    fun getMethodName(): String

    fun getResponseClass(): Class<T>

    fun handle(response: T): Int

    override fun handleResponse(response: T) {
        handle(response)
    }

    companion object {
        /** An answer's error status as a result code: the status itself (chosen; the tree names no other codes). */
        fun toResultCode(status: Int): Int = status
    }
}
