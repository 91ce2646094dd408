/*
 * An Action that carries only a name, which defaults to no_action.
 */
package com.yandex.quark.utils.generic.arch.actions

data class NoAction(override val humanReadableName: String = "no_action") : Action
