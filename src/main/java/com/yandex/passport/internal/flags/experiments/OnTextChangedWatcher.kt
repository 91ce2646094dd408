/*
 * Copies each edit of a text view into the adapter's elements list at one fixed position, so that
 * entry mirrors what the user types. Only onTextChanged does any work; the other two callbacks are
 * empty.
 */
package com.yandex.passport.internal.flags.experiments

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.launch
import unnamed.activityScope
import unnamed.findActivity

class OnTextChangedWatcher(
    private val isNew: Boolean,
    private val view: TextView,
    private val adapter: ExperimentsInternalTestActivity.JsonArrayAdapter,
    private val position: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isNew) {
            // New rows write through a job launched in the view's activity scope; existing rows write
            // immediately.
            view.findActivity().activityScope.launch {
                // The job runs later than the edit, so the size check is repeated at that moment;
                // if the list has shrunk since, the edit is dropped instead of throwing.
                if (adapter.elements.size > position) {
                    adapter.elements[position] = s.toString()
                }
            }
        } else {
            // Guards against a stale position: with 3 elements, position 3 is skipped.
            if (adapter.elements.size > position) {
                adapter.elements[position] = s.toString()
            }
        }
    }
}
