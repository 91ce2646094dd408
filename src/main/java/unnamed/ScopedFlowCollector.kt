/*
 * Extension hooks that attach a suspend block producing R to select clauses, with or without a
 * value.
 */
package unnamed

import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause1

public interface ScopedFlowCollector<R> {
  public fun SelectClause0.collectIn(block: suspend () -> R)

  public fun <Q> SelectClause1<out Q>.collectWith(block: suspend (Q) -> R)
}
