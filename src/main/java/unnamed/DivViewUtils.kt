package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivTypedValue

fun View.hideKeyboard() { 
    // Does nothing if InputMethodManager is unavailable; HIDE_NOT_ALWAYS leaves a keyboard shown
    // with SHOW_FORCED.
    PermissionCompat.getSystemService(context, InputMethodManager::class.java)?.also { inputManager ->
        inputManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

/**
 * Gives null for every variant except c.
 */
fun DivTypedValue.asIntegerOrNull(expressionResolver: ExpressionResolver): Int? = when (this) {
    is DivTypedValue.c -> c().a.b(expressionResolver)
    else -> null
}

/**
 * f's result is converted to Double, g's is returned as is; every other variant gives null.
 */
fun DivTypedValue.asDoubleOrNull(expressionResolver: ExpressionResolver): Double? = when (this) {
    is DivTypedValue.f -> c().a.b(expressionResolver).toDouble()
    is DivTypedValue.g -> c().a.b(expressionResolver)
    else -> null
}

/**
 * The when has no else branch, so every DivTypedValue variant must be listed; e returns c().a
 * without consulting the resolver.
 */
fun DivTypedValue.resolveValue(expressionResolver: ExpressionResolver): Any? {
    return when (this) {
        is DivTypedValue.f -> c().a.b(expressionResolver)
        is DivTypedValue.h -> c().a.b(expressionResolver)
        is DivTypedValue.b -> c().a.b(expressionResolver)
        is DivTypedValue.c -> c().a.b(expressionResolver)
        is DivTypedValue.g -> c().a.b(expressionResolver)
        is DivTypedValue.i -> c().a.b(expressionResolver)
        is DivTypedValue.a -> c().a.b(expressionResolver)
        is DivTypedValue.e -> c().a
    }
}

fun Div2View.logError(throwable: Throwable) {
    viewComponent.h().a(dataTag, divData).e(throwable)
}

fun Div2View.logWarning(throwable: Throwable) {
    viewComponent.h().a(dataTag, divData).f(throwable)
}

fun DivTypedValue.asLongOrNull(expressionResolver: ExpressionResolver): Long? = when (this) {
    is DivTypedValue.f -> c().a.b(expressionResolver)
    else -> null
}

fun InputView.showKeyboard() { 
    // Does nothing if InputMethodManager is unavailable; SHOW_IMPLICIT marks the request as not
    // explicitly made by the user.
    PermissionCompat.getSystemService(context, InputMethodManager::class.java)?.also { inputManager ->
        inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
