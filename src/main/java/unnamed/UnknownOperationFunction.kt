/*
 * An expression for an unrecognized operation name: evaluating it ignores the variables and
 * returns getValue of a FileResult that holds only an UnknownOperationError.
 */
package unnamed

import com.yandex.xplat.xflags.UnknownOperationError
import com.yandex.xplat.xflags.Variable

open class UnknownOperationFunction(private val operation: String) : Expression {

    override fun evaluate(values: Map<String, Variable>): Variable {
        return FileResult<Variable>(null, UnknownOperationError(operation)).getValue()
    }
}
