/*
 * Exposes a double variable's current value as an Android FloatProperty named value, narrowed to
 * Float on read and widened on write.
 */
package unnamed

import android.util.FloatProperty

object ValueProperty : FloatProperty<Variable.DoubleVariable>("value") {
    override fun get(variable: Variable.DoubleVariable): Float {
        // Throws ClassCastException if currentValue does not return a Double.
        return (variable.currentValue() as Double).toFloat()
    }

    override fun setValue(variable: Variable.DoubleVariable, value: Float) {
        "set variable value: $value"
        // Widened from Float, so written values carry only float precision.
        variable.updateValue(value.toDouble())
    }
}
