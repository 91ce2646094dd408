// Stand-in for AndroidX lifecycle-livedata (an AAR, not on the class path): a value holder whose
// observers get each new value while their owner is at least STARTED, and the latest one when it starts.
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}

open class LiveData<T> {
    private val observers = LinkedHashMap<Observer<in T>, Binding>()
    private var version = 0
    private var current: T? = null
    private var activeCount = 0

    /** The latest value; set as setValue (Kotlin's `value = x`, public here as MutableLiveData's setValue is). */
    var value: T?
        get() = current
        @JvmName("assignValue")
        set(value) {
            @Suppress("UNCHECKED_CAST")
            setValue(value as T)
        }

    private fun active(owner: LifecycleOwner) = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Called when the number of active observers goes from 0 to 1. */
    protected open fun onActive() {}

    /** Called when the number of active observers goes from 1 to 0. */
    protected open fun onInactive() {}

    /** An observer on its owner: it gets a value it has not seen whenever the owner is (or becomes) started. */
    private inner class Binding(val owner: LifecycleOwner, val observer: Observer<in T>) : LifecycleEventObserver {
        var seen = 0
        var isActive = false

        fun activeChanged(now: Boolean) {
            if (now == isActive) return
            isActive = now
            activeCount += if (now) 1 else -1
            if (now && activeCount == 1) onActive() else if (!now && activeCount == 0) onInactive()
        }

        fun deliver() {
            if (version == 0 || seen == version || !active(owner)) return
            seen = version
            @Suppress("UNCHECKED_CAST")
            observer.onChanged(current as T)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeObserver(observer)
            } else {
                activeChanged(active(owner))
                deliver()
            }
        }
    }

    open fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val binding = Binding(owner, observer)
        observers[observer] = binding
        owner.lifecycle.addObserver(binding)
    }

    open fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)?.let {
            it.owner.lifecycle.removeObserver(it)
            it.activeChanged(false)
        }
    }

    open fun hasObservers(): Boolean = observers.isNotEmpty()

    open fun removeObservers(owner: LifecycleOwner) {
        observers.values.filter { it.owner === owner }.forEach { removeObserver(it.observer) }
    }

    protected open fun setValue(value: T) {
        version++
        current = value
        observers.values.toList().forEach { it.deliver() }
    }

    /** Sets the value on the main thread (from any thread), as the library does. */
    protected open fun postValue(value: T) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { setValue(value) }
    }
}

open class MutableLiveData<T> : LiveData<T>() {
    public override fun setValue(value: T) = super.setValue(value)
    public override fun postValue(value: T) = super.postValue(value)
}
