package unnamed

/**
 * Methods with a channelResult parameter get the result object of the call being handled.
 */
internal interface ChannelCallHandler {
    
    fun attach(binding: v4)
    
    fun dispose()
    
    fun requestState(channelResult: AY2.d)
    
    fun startScan(channelResult: AY2.d)
    
    fun stop()
    
    fun connect(arguments: Any?, channelResult: AY2.d)
    
    fun disconnect(arguments: Any?, channelResult: AY2.d)
    
    fun getDevices(channelResult: AY2.d)
    
    fun configure(arguments: Any?, channelResult: AY2.d)
    
    fun readData(arguments: Any?, channelResult: AY2.d)
    
    fun sendCommand(arguments: Any?, channelResult: AY2.d)
    
    fun writeData(arguments: Any?, channelResult: AY2.d)
}
