package unnamed

/**
 * Marks a type to be kept as it is (AnnotatedParsingRoute carries it; it has no members).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Preserved
