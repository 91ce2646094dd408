package unnamed

/**
 * One setting of a UniqueSettings collection (written from it): its key, unique within the
 * collection, and whether changing it needs the user's confirmation.
 */
interface Setting {
    fun key(): String

    fun requiresConfirmation(): Boolean
}
