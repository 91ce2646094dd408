package unnamed

import androidx.lifecycle.C

object DefaultViewModelFactory: C.c {
    /**
     * extras is ignored; only the type from modelClass chooses the model.
     */
    override fun <T : Navigation2> b(modelClass: TypeKey<T>, extras: CreationExtras): T {
        val modelType = modelClass.convert()
        return ViewModelCreator.create(modelType)
    }
}
