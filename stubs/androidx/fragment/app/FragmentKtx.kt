// Stand-in for fragment-ktx's helpers: viewModels (one view model per fragment, made by the given
// factory) and setFragmentResult (delivered to the listener the host registered for the key).
package androidx.fragment.app

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = lazy {
    val factory = factoryProducer?.invoke() ?: error("No view model factory for ${VM::class.java.name}")
    factory.create(VM::class.java)
}

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    parentFragmentManager.setFragmentResult(requestKey, result)
}
