package unnamed

/** Supplier of a string */
interface StringSupplier {
    /** Returns the string */
    suspend fun fetchString(): String
}
