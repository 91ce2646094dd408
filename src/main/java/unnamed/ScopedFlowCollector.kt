package unnamed

/**
 * Both methods are extensions on clause types, so they can only be called with an implementation
 * of this interface as receiver.
 */
public interface ScopedFlowCollector<R> {
  public fun EventClause.collectIn(block: suspend () -> R)

  /**
   * `out Q` lets a clause of any subtype of Q feed a block that takes Q.
   */
  public fun <Q> ValueClause<out Q>.collectWith(block: suspend (Q) -> R)
}
