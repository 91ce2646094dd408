package unnamed

import kotlin.reflect.KVariance

internal class TypeParameterImpl : TypeParameter {
    companion object
    {
        fun render(typeParameter: TypeParameter): String {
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
