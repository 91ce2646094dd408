/*
 * Marker annotation for classes and type uses, kept for runtime reflection.
 */
package unnamed

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeQualifier()
