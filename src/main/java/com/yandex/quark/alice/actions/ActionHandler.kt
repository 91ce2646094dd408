/*
 * Receives actions; a single action is forwarded as a one-element list.
 */
package com.yandex.quark.alice.actions

public interface ActionHandler {

    public fun handle(action: Action, ) { handle(listOf(action)) }
    public fun handle(actions: List<Action>)

}
