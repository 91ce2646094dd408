package unnamed

internal interface ChangeableCollection<E> : ReadOnlyCollection<E>, ObservableCollection {
    /**
     * Both operations return a ChangeableCollection, so calls can be chained.
     */
    fun add(element: E): ChangeableCollection<E>
    fun remove(element: E): ChangeableCollection<E>
}
