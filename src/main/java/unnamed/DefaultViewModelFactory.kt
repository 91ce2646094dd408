/*
 * Creates any requested ViewModel by passing its Java class to NewInstanceFactory, which calls a
 * no-argument constructor; the creation extras go unused.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object DefaultViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val modelType = modelClass.java
        return ViewModelProvider.NewInstanceFactory().create(modelType)
    }
}
