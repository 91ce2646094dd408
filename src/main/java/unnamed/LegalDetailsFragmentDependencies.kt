package unnamed

/** What the host gives the licence screen's graph: where its analytics go and its strings. */
interface LegalDetailsFragmentDependencies {
    fun eventReporter(): PaymentEventReporter
    fun resourceProvider(): StringResolver
}
