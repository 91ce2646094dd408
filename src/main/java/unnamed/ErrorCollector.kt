/*
 * Collects runtime errors and warnings alongside parsing errors taken from DivData. Every change
 * pushes the merged error list and the warnings to all observers. The merged list is rebuilt
 * lazily, guarded by the upToDate flag, and only when an observer needs it.
 */
package unnamed

import com.yandex.div2.DivData

open class ErrorCollector {
    private val observers = mutableSetOf<Function2<List<Throwable>, List<Throwable>, Unit>>()
    private val errors = ArrayList<Throwable>()
    private var divErrors: List<Throwable> = emptyList()
    private var warnings: MutableList<Throwable> = mutableListOf()
    private var mergedErrors: MutableList<Throwable> = mutableListOf()
    private var upToDate = true

    private fun notifyObservers() {
        // Marks the merged list stale before the empty check, so a later observe call rebuilds it.
        upToDate = false
        if (observers.isEmpty()) {
            return
        }
        updateMergedErrors()
        for (f in observers) {
            f(mergedErrors, warnings)
        }
    }

    private fun removeObserver(observer: Function2<List<Throwable>, List<Throwable>, Unit>) {
        observers.remove(observer)
    }

    private fun updateMergedErrors() {
        if (upToDate) {
            return
        }

        // Parsing errors come first, then added errors; observers receive this same mutable list
        // rather than a copy.
        mergedErrors.clear()
        mergedErrors.addAll(divErrors)
        mergedErrors.addAll(errors)
        upToDate = true
    }

    open fun setDivData(divData: DivData?) {
        this.divErrors = divData?.parsingErrors ?: emptyList()
        notifyObservers()
    }

    open fun clearErrors() {
        warnings.clear()
        errors.clear()
        notifyObservers()
    }

    open fun warningsIterator(): Iterator<Throwable> {
        return warnings.listIterator()
    }

    open fun addError(e: Throwable) {
        errors.add(e)
        notifyObservers()
    }

    open fun addWarning(warning: Throwable) {
        warnings.add(warning)
        notifyObservers()
    }

    open fun observe(observer: Function2<List<Throwable>, List<Throwable>, Unit>): SubscriptionHandle {
        observers.add(observer)
        updateMergedErrors()
        // The new observer gets the current state at once, and the returned handle removes it.
        observer(mergedErrors, warnings)
        return SubscriptionHandle {
            removeObserver(observer)
        }
    }

}
