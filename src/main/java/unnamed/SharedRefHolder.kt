package unnamed

object SharedRefHolder {
    private var secondary: Scheduler4? = null
    private var primary: Scheduler4? = null

    /**
     * Reads lock the holder object, so they see values written under that lock.
     */
    fun getSecondary(): Scheduler4? {
        synchronized(this) {
            return secondary
        }
    }

    fun getPrimary(): Scheduler4? {
        synchronized(this) {
            return primary
        }
    }
}
