package unnamed

/**
 * The extra request headers the app gives the Mob SDK, as one string; the app adds none.
 */
class Repository : StringSupplier {
    override suspend fun fetchString(): String = ""
}
