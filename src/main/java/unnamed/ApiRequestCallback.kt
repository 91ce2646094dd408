package unnamed

/** A socket call (MessengerConnection.makeCall) told by its answer's type: it builds its request for each attempt and hears the response. */
abstract class ApiRequestCallback<Resp> : MessengerConnection.Call<Any, Resp> {
    abstract fun buildRequest(originService: Int, attemptNo: Int): Any

    abstract fun onResponse(response: Resp)

    override fun createRequest(originService: Int, attemptNo: Int): Any = buildRequest(originService, attemptNo)

    override fun handleResponse(response: Resp) = onResponse(response)
}
