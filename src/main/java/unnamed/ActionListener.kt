package unnamed

/**
 * Callback that receives actions identified by an integer id.
 */
public interface ActionListener {
    /**
     * Called with the id of an action.
     */
    public fun onAction(actionId: Int)
}
