// Stand-in for AndroidX lifecycle-livedata (an AAR, not on the class path): a value holder whose
// observers get each new value while their owner is at least STARTED.
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}

open class LiveData<T> {
    private val observers = LinkedHashMap<Observer<in T>, LifecycleOwner>()
    private var hasValue = false
    private var current: T? = null

    open val value: T? get() = current

    private fun active(owner: LifecycleOwner) = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    open fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        observers[observer] = owner
        @Suppress("UNCHECKED_CAST")
        if (hasValue && active(owner)) observer.onChanged(current as T)
    }

    open fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    open fun hasObservers(): Boolean = observers.isNotEmpty()

    open fun removeObservers(owner: LifecycleOwner) {
        observers.entries.removeAll { it.value === owner }
    }

    protected open fun setValue(value: T) {
        hasValue = true
        current = value
        observers.entries.toList().forEach { (observer, owner) -> if (active(owner)) observer.onChanged(value) }
    }
}

open class MutableLiveData<T> : LiveData<T>() {
    public override fun setValue(value: T) = super.setValue(value)
}
