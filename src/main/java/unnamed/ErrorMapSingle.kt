package unnamed

internal class ErrorMapSingle<T>(
    private val upstream: vw4<T>,
    private val mapper: (Throwable) -> Throwable
) : vw4<T>() {

    override fun a(downstream: cx4<T>) {
        // Each subscription wraps the downstream, so only errors are altered by mapper.
        upstream.a(ErrorMapObserver(downstream, mapper))
    }
}
