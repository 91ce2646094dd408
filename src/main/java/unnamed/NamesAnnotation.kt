/*
 * Declares an annotation kept at runtime, so reflection can read its array of names.
 */
package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target()
annotation class NamesAnnotation(val names: Array<String>)
