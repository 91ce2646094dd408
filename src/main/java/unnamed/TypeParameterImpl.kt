/*
 * Renders a Kotlin type parameter as its variance keyword followed by its name, so an out
 * parameter T gives "out T" and an invariant one gives just "T".
 */
package unnamed

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

internal abstract class TypeParameterImpl : KTypeParameter {
    companion object
    {
        fun render(typeParameter: KTypeParameter): String {
            val sb = StringBuilder()
            when (typeParameter.variance) {
                KVariance.INVARIANT -> Unit
                KVariance.IN -> sb.append("in ")
                KVariance.OUT -> sb.append("out ")
            }
            sb.append(typeParameter.name)
            return sb.toString()
        }
    }
}
