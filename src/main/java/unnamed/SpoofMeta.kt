package unnamed

/** Meta that can tell whether its fix was spoofed (mocked). */
interface SpoofMeta {
    fun isActive(): Boolean
}
