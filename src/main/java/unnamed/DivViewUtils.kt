/*
 * Extension helpers that show or hide the soft keyboard and read DivTypedValue variants as plain
 * values through an ExpressionResolver. Others pass errors and warnings to the error collector for
 * a Div2View's current data tag and data.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivTypedValue

/**
 * Nothing happens if the system returns no InputMethodManager; HIDE_NOT_ALWAYS leaves open a
 * keyboard that was shown with SHOW_FORCED.
 */
fun View.hideKeyboard() { 
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.also { inputManager ->
        inputManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

/**
 * Gives null for every variant except Color.
 */
fun DivTypedValue.asIntegerOrNull(expressionResolver: ExpressionResolver): Int? = when (this) {
    is DivTypedValue.Color -> value.value.evaluate(expressionResolver)
    else -> null
}

/**
 * Integer's result is converted to Double, Number's is returned as is; every other variant gives null.
 */
fun DivTypedValue.asDoubleOrNull(expressionResolver: ExpressionResolver): Double? = when (this) {
    is DivTypedValue.Integer -> value.value.evaluate(expressionResolver).toDouble()
    is DivTypedValue.Number -> value.value.evaluate(expressionResolver)
    else -> null
}

/**
 * The when has no else branch, so every DivTypedValue variant must be listed; Dict returns its value
 * without consulting the resolver.
 */
fun DivTypedValue.resolveValue(expressionResolver: ExpressionResolver): Any? {
    return when (this) {
        is DivTypedValue.Integer -> value.value.evaluate(expressionResolver)
        is DivTypedValue.Str -> value.value.evaluate(expressionResolver)
        is DivTypedValue.Bool -> value.value.evaluate(expressionResolver)
        is DivTypedValue.Color -> value.value.evaluate(expressionResolver)
        is DivTypedValue.Number -> value.value.evaluate(expressionResolver)
        is DivTypedValue.Url -> value.value.evaluate(expressionResolver)
        is DivTypedValue.Array -> value.value.evaluate(expressionResolver)
        is DivTypedValue.Dict -> value.value
    }
}

/**
 * getOrCreate picks the collector by dataTag and divData, so the error is filed with the data
 * currently shown. logWarning follows the same path.
 */
fun Div2View.logError(throwable: Throwable) {
    viewComponent.errorCollectors.getOrCreate(dataTag, divData).addError(throwable)
}

fun Div2View.logWarning(throwable: Throwable) {
    viewComponent.errorCollectors.getOrCreate(dataTag, divData).addWarning(throwable)
}

/**
 * Unlike asDoubleOrNull, a Number variant gives null here rather than a converted value.
 */
fun DivTypedValue.asLongOrNull(expressionResolver: ExpressionResolver): Long? = when (this) {
    is DivTypedValue.Integer -> value.value.evaluate(expressionResolver)
    else -> null
}

/**
 * SHOW_IMPLICIT marks the request as not made explicitly by the user; nothing happens without an
 * InputMethodManager.
 */
fun EditText.showKeyboard() { 
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.also { inputManager ->
        inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
