// Stand-in for androidx.lifecycle's ViewModel and ViewModelProvider.Factory (lifecycle-viewmodel, an AAR):
// a screen's state holder, made by a factory.
package androidx.lifecycle

abstract class ViewModel {
    protected open fun onCleared() {}
}

class ViewModelProvider {
    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T
    }
}
