package com.yandex.passport.internal.flags.experiments

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import unnamed.launchJob
import unnamed.scopeOf
import unnamed.viewOwnerOf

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
            // New rows write through a job launched in the view owner's scope; existing rows write
            // immediately.
            launchJob(scopeOf(viewOwnerOf(view))) {
                // Skipped when position is past the end, so a removed row never throws.
                if (adapter.items.size > position) {
                    adapter.items[position] = s.toString()
                }
            }
        } else {
            if (adapter.items.size > position) {
                adapter.items[position] = s.toString()
            }
        }
    }
}
