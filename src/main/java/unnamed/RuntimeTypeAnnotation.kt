/*
 * A class marker annotation kept at runtime, so reflection can detect it.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
internal annotation class RuntimeTypeAnnotation
