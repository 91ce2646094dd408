package unnamed

interface ClassProvider : KClassPackage {

    /**
     * Returns a raw Class<*>, so callers must cast it before typed use.
     */
    fun getTargetClass(): Class<*>
}
