package com.yandex.messaging.domain.folders

/** A stored custom folder as the folder editor shows it: its name and what it takes in and leaves out. */
data class FolderData(
    val name: String,
    val includedChatIds: Set<String>,
    val excludedChatIds: Set<String>,
    val includedFilterIds: Set<String>,
    val excludedFilterIds: Set<String>,
)
