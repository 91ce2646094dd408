package com.yandex.messaging.calls.voting

import android.os.Bundle

/** Writes a vote into a broadcast's extras and reads it back; extras without a vote read as null. */
class VotingMsgSerializer {
    fun serialize(msg: VotingMsg): Bundle = Bundle().apply {
        putString(KEY_HASH, msg.hash)
        putString(KEY_UUID, msg.uuid)
        putBoolean(KEY_ELECTED, msg.elected)
    }

    fun read(bundle: Bundle): VotingMsg? {
        val hash = bundle.getString(KEY_HASH) ?: return null
        val uuid = bundle.getString(KEY_UUID) ?: return null
        return VotingMsg(hash, uuid, bundle.getBoolean(KEY_ELECTED))
    }

    private companion object {
        const val KEY_HASH = "com.yandex.messaging.calls.voting.hash"
        const val KEY_UUID = "com.yandex.messaging.calls.voting.uuid"
        const val KEY_ELECTED = "com.yandex.messaging.calls.voting.elected"
    }
}
