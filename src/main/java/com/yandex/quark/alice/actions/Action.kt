/*
 * Defines the serializable set of actions that can be handed on: a raw binary payload with
 * optional dialog, folder and session context, or a URL with optional extra parameters. Both
 * classes implement equality by hand, so two instances built from the same values compare equal
 * and hash alike.
 */
package com.yandex.quark.alice.actions

import android.net.Uri
import com.yandex.quark.ExtraUrlParams
import com.yandex.quark.alice.AliceSessionType
import com.yandex.quark.dialog.DialogId
import com.yandex.quark.dialog.FolderId
import com.yandex.quark.utils.serializers.UriSerializer
import kotlinx.serialization.Serializable

@Serializable
public sealed interface Action {
    @Serializable
    public class BinaryAction(
        public val payload: ByteArray,
        public val dialogId: DialogId? = null,
        public val folderId: FolderId? = null,
        public val sessionType: AliceSessionType = AliceSessionType.TEXT,
    ) : Action {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as BinaryAction

            // The payload is compared by content, because array equality is by reference and two
            // arrays holding the same bytes would otherwise differ.
            if (!payload.contentEquals(other.payload)) return false
            if (dialogId != other.dialogId) return false
            if (folderId != other.folderId) return false
            if (sessionType != other.sessionType) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash starts from the payload's content hash, so it agrees with the content-based
            // equals, then folds in each field with the multiplier 31.
            var result = payload.contentHashCode()
            result = 31 * result + (dialogId?.hashCode() ?: 0)
            result = 31 * result + (folderId?.hashCode() ?: 0)
            result = 31 * result + sessionType.hashCode()
            return result
        }
    }

    @Serializable
    public class UrlAction(
        @Serializable(with = UriSerializer::class)
        public val url: Uri,
        public val extraUrlParams: ExtraUrlParams? = null,
    ) : Action {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as UrlAction
            if (url != other.url) return false
            if (extraUrlParams != other.extraUrlParams) return false
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // A null extraUrlParams contributes 0, matching equals, where two nulls compare equal.
            result = 31 * result + (extraUrlParams?.hashCode() ?: 0)
            return result
        }
    }
}
