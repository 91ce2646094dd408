package unnamed

interface ListenerRegistry2 {
    /**
     * Each call returns a Boolean whose meaning implementations define.
     */
    fun addListener(listener: Measurement): Boolean
    fun removeListener(listener: Measurement): Boolean
}
