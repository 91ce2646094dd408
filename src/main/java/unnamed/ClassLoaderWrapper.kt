package unnamed

import java.lang.ref.WeakReference

/**
 * Wrapper for ClassLoader that can be safely used as a key in hash maps.
 */
internal class ClassLoaderWrapper(classLoader: ClassLoader) {
    private val loaderRef = WeakReference(classLoader)
    /**
     * Captured up front so the hash stays stable after the loader is collected.
     */
    private val identityHash = System.identityHashCode(classLoader)
    private var loader: ClassLoader? = classLoader

    fun setLoader(loader: ClassLoader?) {
        this.loader = loader
    }

    override fun equals(other: Any?): Boolean {
        // Compares by identity; two wrappers whose loaders were both collected compare equal.
        return other is ClassLoaderWrapper && loaderRef.get() === other.loaderRef.get()
    }

    override fun hashCode(): Int {
        return identityHash
    }

    override fun toString(): String {
        return loaderRef.get()?.toString() ?: "<null>"
    }
}
