package com.yandex.messaging.ui.chatinfo.editchat

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.appcompat.widget.SwitchCompat

/** A chat setting's switch, its listener told the checked state alone. */
class ChatSettingsSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) =
        super.setOnCheckedChangeListener(OnCheckedChangeListener { _, checked -> listener(checked) })
}
