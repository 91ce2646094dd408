package unnamed

internal object ConfigDefaults {
    /**
     * defaultStyle and fallbackStyle are read once, when the object is initialised. The getters
     * below look up their dispatcher on every access.
     */
    @JvmStatic
    val defaultStyle: CoroutineDispatcher = DefaultDispatcher.instance
    
    @JvmStatic
    val alternateStyle: CoroutineDispatcher get() = AlternateDispatcher.instance
    
    @JvmStatic
    val textStyle: MainDispatcher get() = MainDispatcherLoader2.dispatcher
    
    @JvmStatic
    val fallbackStyle: CoroutineDispatcher = FallbackDispatcher.instance
}
