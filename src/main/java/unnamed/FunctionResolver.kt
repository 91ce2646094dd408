/*
 * Declares two lookups of an evaluable Function by name and argument types, each with a nullable
 * result.
 */
package unnamed

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.Function

interface FunctionResolver {
    fun resolveFunction(name: String, args: List<EvaluableType>): Function?

    fun findFunction(name: String, args: List<EvaluableType>): Function?

}
