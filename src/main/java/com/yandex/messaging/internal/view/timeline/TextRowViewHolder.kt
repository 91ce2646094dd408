package com.yandex.messaging.internal.view.timeline

import android.widget.TextView
import com.yango.driver.beta.R
import unnamed.ViewInflater

/** A timeline row that shows its message as one line of text (removed, hidden, unsupported, technical rows). */
abstract class TextRowViewHolder(
    isOwn: Boolean,
    dependencies: TimelineDependencies,
) : BaseTimelineViewHolder(isOwn, ViewInflater.inflate(dependencies.container, R.layout.msg_b_timeline_text_row), dependencies) {
    protected val textView: TextView = itemView.findViewById<TextView>(R.id.message_text)!!

    override fun getDisplayedText(): String = textView.text?.toString().orEmpty()
}
