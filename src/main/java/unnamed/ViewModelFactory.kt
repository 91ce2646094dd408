/*
 * Builds view models by handing the requested class, the creation extras and every stored
 * initializer to ViewModelCreator.createFromInitializers.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

/**
 * A [ViewModelProvider.Factory] that creates view models from the given initializers.
 */
class ViewModelFactory(
  private vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {

  /**
   * Converts the Java class to its Kotlin class and spreads the vararg initializers back into
   * separate arguments.
   */
  override fun <VM : ViewModel> create(
    modelClass: Class<VM>,
    extras: CreationExtras
  ): VM =
    ViewModelCreator.createFromInitializers(
      modelClass.kotlin,
      extras,
      *initializers,
    )
}
