package unnamed

object DefaultProvider {
    /**
     * JvmStatic lets Java call this without INSTANCE. Each call goes through createDefault().
     */
    @JvmStatic
    fun getDefault(): DefaultValue {
        return createDefault()
    }
}
