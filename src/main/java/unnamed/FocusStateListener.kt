package unnamed

interface FocusStateListener : ContentHolder {
    /**
     * A ContentHolder that is also told about each FocusState change.
     */
    fun onFocusStateChanged(focusState : FocusState)
}
