/*
 * Inflates the write-to-colleagues layout as a RecyclerView holder. A tap on its create-chat
 * button calls the supplied callback with the ColleaguesBanner source; the adapter's callback
 * passes ChatCreateArguments to the router.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yandex.dsl.views.onClick

import unnamed.ChatSource
import unnamed.Layouts
import unnamed.MenuItemHolder
import unnamed.ViewIds

internal class WriteToColleaguesBanner(
    parent: ViewGroup,
    private val openChatCreate: (ChatSource) -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(Layouts.writeToColleaguesBanner, parent, false)
), MenuItemHolder {

    init {
        // The !! makes a layout without this id fail when the holder is built.
        itemView.findViewById<View>(ViewIds.createChatButton)!!.onClick {
            openChatCreate(ChatSource.ColleaguesBanner)
        }
    }
}
