/*
 * Mirrors each change of an element's input text onto that element's label. With launchUpdate set,
 * the write is launched in the coroutine scope of the activity found from the text view. Otherwise
 * it happens inside the callback itself.
 */
package com.yandex.passport.internal.flags.experiments

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import kotlinx.coroutines.launch

import unnamed.findActivity
import unnamed.activityScope

class TextChangeWatcher(
    private val launchUpdate: Boolean,
    private val textView: TextView,
    private val elementUi: ExperimentsInternalTestActivity.JsonArrayAdapter.ElementUi
) : TextWatcher {
    override fun afterTextChanged(s: Editable) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (launchUpdate) {
            // launch returns at once, so the label may be updated after this callback has
            // finished.
            textView.findActivity().activityScope.launch {
                elementUi.label.text = s
            }
        } else {
            elementUi.label.text = s
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
}
