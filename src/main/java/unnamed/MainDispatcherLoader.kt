package unnamed

private val mainDelayEnabled = systemProp("kotlinx.coroutines.main.delay", false)
    
    internal val mainDispatcher: Delayer = createMainDispatcher()
    
    private fun createMainDispatcher(): Delayer = if (mainDelayEnabled) {
        val delayer = ConfigDefaults.textStyle
        if (!isMissingDispatcherError(delayer) && delayer is Delayer) delayer
        else DefaultDelay
    } else DefaultDelay
