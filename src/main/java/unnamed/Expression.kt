package unnamed

import com.yandex.xplat.xflags.Variable

/** A flag condition, or a part of one, evaluated against the named variables. */
interface Expression {
    fun evaluate(values: Map<String, Variable>): Variable
}
