package com.yandex.messaging.ui.chatinfo.participants

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.yandex.bricks.Brick
import com.yango.driver.beta.R

/**
 * The participants screen's search field: each change of its text goes to [onQuery] (a blank text
 * as null, no search). The factory's [Config] sets nothing yet.
 */
class ChatParticipantsSearchInputBrick(activity: Activity, private val onQuery: (String?) -> Unit) : Brick() {
    private val view = EditText(activity).apply {
        id = R.id.messaging_participantsSearchInput
        setHint(R.string.messaging_participantsSearchHint)
        isSingleLine = true
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = onQuery(s.toString().takeIf { it.isNotBlank() })
        })
    }

    override fun createView(): View = view

    class Config
}
