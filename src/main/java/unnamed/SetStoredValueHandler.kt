/*
 * Handles the set-stored-value action. When the typed action is the matching variant, it resolves
 * the name, lifetime and typed value through the expression resolver and saves the result with
 * StoredValueStore for the view. Any other action is left unhandled, and the method returns false.
 */
package unnamed

import com.yandex.div.core.view2.Div2View
import com.yandex.div.data.StoredValue
import com.yandex.div2.DivActionSetStoredValue
import com.yandex.div2.DivActionTyped
import com.yandex.div2.DivTypedValue

class SetStoredValueHandler : ActionHandler {

    override fun handleAction(scopeId: String?, action: DivActionTyped, view: Div2View, resolver: ExpressionResolver): Boolean {
        if (action is DivActionTyped.p) {
            setStoredValue(action.c(), view, resolver)
            return true
        }
        return false
    }

    private fun setStoredValue(action: DivActionSetStoredValue, view: Div2View, resolver: ExpressionResolver) {
        val name = action.b.b(resolver)
        // The lifetime is resolved as a number and converted to Long before saving.
        val lifetime = action.a.b(resolver).toLong()
        val value = createStoredValue(action.c, name, resolver)
        StoredValueStore.saveValue(value, lifetime, view)
    }

    private fun createStoredValue(value: DivTypedValue, name: String, resolver: ExpressionResolver): StoredValue {
        // Each typed value variant maps to its own stored value kind. The when is exhaustive, so
        // adding a new variant requires a new branch here.
        return when (value) {
            is DivTypedValue.h -> StoredValue.g(name, value.c().a.b(resolver))
            is DivTypedValue.f -> StoredValue.f(name, value.c().a.b(resolver).toLong())
            is DivTypedValue.b -> StoredValue.b(name, value.c().a.b(resolver))
            is DivTypedValue.g -> StoredValue.e(name, value.c().a.b(resolver).toDouble())
            is DivTypedValue.c -> StoredValue.c(name, IntConverter(value.c().a.b(resolver)))
            is DivTypedValue.i -> StoredValue.h(
                    name, StringEncoder.create(value.c().a.b(resolver).toString()))
            is DivTypedValue.a -> StoredValue.a(name, value.c().a.b(resolver))
            is DivTypedValue.e -> StoredValue.d(name, value.c().a)
        }
    }
}
