package unnamed

/** Marks a member that the SDK's hosts call (documentation only). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class PublicApi
