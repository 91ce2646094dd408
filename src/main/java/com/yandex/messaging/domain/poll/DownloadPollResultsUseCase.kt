package com.yandex.messaging.domain.poll

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Saves a poll's results to the device's Downloads as a table (CSV): a line per answer with its
 * votes, its share and the names of those who voted for it, as the backend gives them.
 */
class DownloadPollResultsUseCase(
    private val context: Context,
    private val getPollInfoUseCase: GetPollInfoUseCase,
) {
    /** The poll's message and, for a forwarded poll, the original message. */
    data class Params(val chatMessageRef: MessageRef, val originalMessageRef: MessageRef?)

    suspend fun execute(params: Params) {
        val message = params.chatMessageRef
        val results = getPollInfoUseCase.execute(
            GetPollInfoUseCase.Params(
                checkNotNull(message.chatId),
                message.timestamp,
                params.originalMessageRef?.chatId,
                params.originalMessageRef?.timestamp,
                ALL_VOTERS,
            )
        ).first()
        val lines = listOf(results.pollTitle) + results.answers.indices.map { id ->
            val answer = results.createAnswer(id)
            (listOf(answer.title, answer.votesCount.toString(), "${answer.percent}%") + answer.users.map { it.displayName.orEmpty() })
                .joinToString(";") { "\"" + it.replace("\"", "\"\"") + "\"" }
        }
        save("poll_${message.timestamp}.csv", lines.joinToString("\n"))
    }

    private suspend fun save(name: String, text: String) = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "text/csv")
            }
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return@withContext
            context.contentResolver.openOutputStream(uri)?.use { it.write(text.toByteArray()) }
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            dir.mkdirs()
            File(dir, name).writeText(text)
        }
    }

    private companion object {
        /** Every voter of each answer (the results' screen asks for the recent 15). */
        const val ALL_VOTERS = Int.MAX_VALUE
    }
}
