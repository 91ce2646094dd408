/*
 * Load states: Idle is a singleton, Rejected carries a reason, and Content and Failure hold an
 * optional content field.
 */
package unnamed

sealed class LoadState {
    object Idle : LoadState()
    class Rejected(val reason: String) : LoadState()
    class Content protected constructor() : LoadState() {
        val content: BankMoney? = null
    }

    class Failure protected constructor() : LoadState() {
        val content: BankMoney? = null
    }
}
