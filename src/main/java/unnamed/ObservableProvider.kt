package unnamed

interface ObservableProvider {
    /**
     * Supplies HardwareSpeed values to observers as an Observable3 stream.
     */
    fun observe(): Observable3<HardwareSpeed>
}
