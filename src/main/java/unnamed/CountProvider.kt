package unnamed

/**
 * A read-only source of one Int count; no setter is declared.
 */
interface CountProvider {
    
    /**
     * Returns count.
     */
    val count: Int
}
