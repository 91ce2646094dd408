package unnamed

public interface Logger {
    
    /**
     * Tag comes first and has a default, so pass the message by name to use it.
     */
    public fun log(tag: String = "Mob", message: String)
    
    public fun logError(tag: String, message: String, e: Throwable)
}
