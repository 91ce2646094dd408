/*
 * Adds map to ObservableStream, returning a MappedObservable over this source and mapper.
 */
package unnamed

public fun <T, R> ObservableStream<T>.map(mapper: Mapper<T, R>): ObservableStream<R> = MappedObservable(
    source = this,
    mapper = mapper,
)
