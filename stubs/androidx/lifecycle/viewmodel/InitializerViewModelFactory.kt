// Stand-in for androidx.lifecycle's viewModelFactory { initializer { ... } } DSL (lifecycle-viewmodel, an
// AAR): a factory that builds each view model class with the initializer given for it.
package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactoryBuilder {
    @PublishedApi
    internal val initializers = LinkedHashMap<Class<*>, () -> ViewModel>()

    inline fun <reified VM : ViewModel> initializer(noinline initializer: () -> VM) {
        initializers[VM::class.java] = initializer
    }

    fun build(): ViewModelProvider.Factory {
        val known = LinkedHashMap(initializers)
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val initializer = known[modelClass]
                    ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
                @Suppress("UNCHECKED_CAST")
                return initializer() as T
            }
        }
    }
}

inline fun viewModelFactory(builder: InitializerViewModelFactoryBuilder.() -> Unit): ViewModelProvider.Factory =
    InitializerViewModelFactoryBuilder().apply(builder).build()
