package unnamed

/** The messenger's injected lazy dependency: dagger's Lazy (get() builds the value once, on first use). */
typealias LazyProvider<T> = dagger.Lazy<T>
