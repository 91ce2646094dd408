package com.yandex.messaging.base.rights

import unnamed.ChatRights
import unnamed.RightsFlag

/**
 * A user's right in a chat, under the name the server uses for it. The bit index is the
 * declaration order (the bits are stored by this build only).
 */
enum class ChatRightsFlag(val key: String) : RightsFlag<ChatRights> {
    Read("read"),
    Write("write"),
    WriteThreads("write_threads"),
    SendStickers("send_stickers"),
    SendAttachments("send_attachments"),
    SendReactions("send_reactions"),
    MakeExtCall("make_ext_call"),
    MarkAsImportant("mark_as_important"),
    EditMessage("edit_message"),
    PinMessage("pin_message"),
    AddUsers("add_users"),
    Change("change"),
    ChangeRole("change_role"),
    Join("join"),
    Leave("leave"),
    ManageMeetings("manage_meetings"),
    GuestDownloadFilesToggle("guest_download_files_toggle"),
    Translate("translate"),
    ;

    fun serverName(): String = key

    override fun bitIndex(): Int = ordinal
}
