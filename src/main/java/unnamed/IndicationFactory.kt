package unnamed

interface IndicationFactory : IndicationProvider {
    /**
     * Creates the indication for the given interaction source.
     */
    fun createIndication(interactionSource: EventSource2): ContentHolder
}
