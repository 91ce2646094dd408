/*
 * Combines two flag variables into one resulting Variable.
 */
package unnamed

import com.yandex.xplat.xflags.Variable

interface VariableMerger {
    fun merge(variable1: Variable, variable2: Variable): Variable
}
