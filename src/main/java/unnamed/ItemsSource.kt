package unnamed

interface ItemsSource {
    /**
     * Gives the ImuSample list as a flow that can be collected.
     */
    fun getItems(): CollectableFlow<List<ImuSample>>
}
