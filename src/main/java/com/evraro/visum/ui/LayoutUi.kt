/*
 * Gives subclasses a view root built from createView, with the context supplied through
 * delegation.
 */
package com.evraro.visum.ui

import android.content.Context
import android.view.View

import unnamed.ContextOwner
import unnamed.ContextProvider
import unnamed.ViewBinding

abstract class LayoutUi<V : View>(ctx: Context) : ViewBinding<V>, ContextOwner by ContextProvider(ctx) {
    final override val ctx: Context = ctx

    /**
     * Lazy, so createView and then onViewCreated run once, on first read.
     */
    override val root: V by lazy {
        createView().also {
            it.onViewCreated()
        }
    }

    abstract fun ContextOwner.createView(): V

    open fun V.onViewCreated() {}
}
