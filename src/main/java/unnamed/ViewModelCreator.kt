package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.reflect.KClass

/**
 * Creates a view model through the initializer given for its class (lifecycle's public
 * initializer factory; it refuses a class no initializer names).
 */
internal object ViewModelCreator {
  fun <VM : ViewModel> createFromInitializers(
    modelClass: KClass<VM>,
    extras: CreationExtras,
    vararg initializers: ViewModelInitializer<*>,
  ): VM = ViewModelProvider.Factory.from(*initializers).create(modelClass, extras)
}
