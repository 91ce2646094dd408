package com.yandex.payment.divkit.di

import android.view.View
import unnamed.ClickBindable
import unnamed.ViewReadyNotifier

/**
 * Simple class which allows one to know when view was rendered.
 */

internal class ViewReadySubject : ClickBindable, ViewReadyNotifier {

    // No-op until a listener is bound.
    private var readyListener: (View) -> Unit = {}

    /**
     * Replaces any earlier listener, so only the most recently bound one is notified.
     */
    override fun bindClickListener(listener: (View) -> Unit) { this.readyListener = listener }

    /**
     * Calls the listener directly, once per call.
     */
    override fun notifyReady(view: View) { readyListener(view) }
}
