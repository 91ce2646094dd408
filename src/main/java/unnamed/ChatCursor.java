package unnamed;

import android.database.Cursor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.yandex.messaging.internal.ServerMessageRef;
import com.yandex.messaging.internal.entities.MessageData;
import com.yandex.messaging.internal.entities.ReplyData;
import com.yandex.messaging.internal.entities.TechCallInfoMessage;
import com.yandex.messaging.internal.entities.UnsupportedMessageData;
import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage;
import java.io.Closeable;
import java.io.IOException;
import java.util.Date;

/**
 * The storage's cursor over rows of the messages table, newest first: the row's position in the
 * chat's history (its timestamp, the previous message's timestamp and the bounds a loaded range
 * carries), its author and flags, and its payload, read from the data column by its data type.
 * Columns are read by name ({@link #COLUMNS}); a row without a server timestamp (a message not yet
 * sent) has timestamp -1.
 */
public class ChatCursor implements Closeable {
    public static final String COLUMN_ROW_ID = "msg_internal_id";
    public static final String COLUMN_CHAT_ID = "chat_id";
    public static final String COLUMN_TIMESTAMP = "message_history_id";
    public static final String COLUMN_PREV_TIMESTAMP = "message_prev_history_id";
    /** The newest timestamp the loaded range below this row reaches (0: nothing known). */
    public static final String COLUMN_MAX_TIMESTAMP = "max_history_id";
    /** Where the range above this row starts, when the row has an upper bound (null: none). */
    public static final String COLUMN_NEXT_TIMESTAMP = "next_history_id";
    public static final String COLUMN_MESSAGE_ID = "message_id";
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_FLAGS = "flags";
    public static final String COLUMN_DATA = "message_data";
    public static final String COLUMN_DATA_TYPE = "data_type";
    /** Seconds since the epoch, as the backend sends a message's time. */
    public static final String COLUMN_TIME = "time";
    /** The message a message replies to (ReplyData as JSON), the forwarded message's origin, and the
     * upload id of an own message's attachment: optional columns (not in COLUMNS), null where the
     * row or the query has none. */
    public static final String COLUMN_REPLY_DATA = "reply_data";
    public static final String COLUMN_FORWARDED_AUTHOR = "forwarded_author";
    public static final String COLUMN_FORWARDED_CHAT_ID = "forwarded_chat_id";
    public static final String COLUMN_FORWARDED_TIMESTAMP = "forwarded_history_id";
    public static final String COLUMN_ATTACHMENT_ID = "attachment_id";

    public static final String[] COLUMNS = {
        COLUMN_ROW_ID, COLUMN_CHAT_ID, COLUMN_TIMESTAMP, COLUMN_PREV_TIMESTAMP, COLUMN_MAX_TIMESTAMP,
        COLUMN_NEXT_TIMESTAMP, COLUMN_MESSAGE_ID, COLUMN_AUTHOR, COLUMN_FLAGS, COLUMN_DATA,
        COLUMN_DATA_TYPE, COLUMN_TIME,
    };

    /** Flag bits of the flags column. */
    public static final long FLAG_OWN = 1L;
    public static final long FLAG_EPHEMERAL = 1L << 1;
    /** The row closes a loaded range from above: the range above starts at its next timestamp. */
    public static final long FLAG_UPPER_BOUND = 1L << 2;
    /** The row closes a loaded range from below: the range below ends at its max timestamp. */
    public static final long FLAG_LOWER_BOUND = 1L << 3;
    /** A boundary row stands for a range edge between its previous timestamp and its own. */
    public static final long FLAG_BOUNDARY = 1L << 4;
    /** The row's timestamp is only known once the message is sent (see getNullableTimestamp). */
    public static final long FLAG_NULLABLE_TIMESTAMP = 1L << 5;
    /** The message is pinned in its chat, was edited, is in the user's starred messages. */
    public static final long FLAG_PINNED = 1L << 6;
    public static final long FLAG_EDITED = 1L << 7;
    public static final long FLAG_STARRED = 1L << 8;

    private final Cursor cursor;
    private final Moshi moshi;

    public ChatCursor(Cursor cursor, Moshi moshi) {
        this.cursor = cursor;
        this.moshi = moshi;
    }

    public int getCount() {
        return cursor.getCount();
    }

    public int getPosition() {
        return cursor.getPosition();
    }

    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public boolean moveToLast() {
        return cursor.moveToLast();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public boolean moveToPrevious() {
        return cursor.moveToPrevious();
    }

    private int column(String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    private Long nullableLong(String name) {
        int index = column(name);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /** An optional column's text: null where the row or the query has none. */
    private String optionalString(String name) {
        int index = cursor.getColumnIndex(name);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private boolean hasFlag(long flag) {
        return (getFlags() & flag) != 0;
    }

    public long getRowId() {
        return cursor.getLong(column(COLUMN_ROW_ID));
    }

    public String getChatId() {
        return cursor.getString(column(COLUMN_CHAT_ID));
    }

    /** The message's server timestamp, -1 while it has none. */
    public long getTimestamp() {
        Long value = nullableLong(COLUMN_TIMESTAMP);
        return value == null ? -1L : value;
    }

    /** The timestamp of the message before this one in the chat's history (0: the first one). */
    public long getPrevTimestamp() {
        Long value = nullableLong(COLUMN_PREV_TIMESTAMP);
        return value == null ? 0L : value;
    }

    public long getMaxTimestamp() {
        Long value = nullableLong(COLUMN_MAX_TIMESTAMP);
        return value == null ? 0L : value;
    }

    public Long getNextTimestamp() {
        return nullableLong(COLUMN_NEXT_TIMESTAMP);
    }

    public boolean hasUpperBound() {
        return hasFlag(FLAG_UPPER_BOUND);
    }

    public boolean hasLowerBound() {
        return hasFlag(FLAG_LOWER_BOUND);
    }

    public boolean isBoundaryRow() {
        return hasFlag(FLAG_BOUNDARY);
    }

    public boolean hasNullableTimestamp() {
        return hasFlag(FLAG_NULLABLE_TIMESTAMP);
    }

    /** The server timestamp of a row that may have none yet: null until the message is sent. */
    public Long getNullableTimestamp() {
        return nullableLong(COLUMN_TIMESTAMP);
    }

    public String getMessageId() {
        return cursor.getString(column(COLUMN_MESSAGE_ID));
    }

    public String getAuthorId() {
        return cursor.getString(column(COLUMN_AUTHOR));
    }

    public long getFlags() {
        Long value = nullableLong(COLUMN_FLAGS);
        return value == null ? 0L : value;
    }

    public boolean isOwn() {
        return hasFlag(FLAG_OWN);
    }

    public boolean isEphemeral() {
        return hasFlag(FLAG_EPHEMERAL);
    }

    public Date getMessageDate() {
        return new Date((long) (cursor.getDouble(column(COLUMN_TIME)) * 1000));
    }

    /** The row's message as a server ref, or null while it has no server timestamp. */
    public ServerMessageRef getServerMessageRef() {
        long timestamp = getTimestamp();
        return timestamp == -1L ? null : new ServerMessageRef(getChatId(), timestamp);
    }

    /**
     * The row's payload, read as its data type's class; a payload that does not parse is
     * unsupported.
     */
    public MessageData getMessageData() {
        int typeIndex = column(COLUMN_DATA_TYPE);
        int type = cursor.isNull(typeIndex) ? MessageData.TYPE_UNSUPPORTED : cursor.getInt(typeIndex);
        String json = cursor.getString(column(COLUMN_DATA));
        MessageData data = null;
        if (json != null) {
            JsonAdapter<? extends MessageData> adapter = moshi.adapter(MessageData.classOf(type));
            try {
                data = adapter.fromJson(json);
            } catch (IOException | RuntimeException e) {
                data = null;
            }
        }
        if (data == null) {
            data = new UnsupportedMessageData();
        }
        data.type = type;
        return data;
    }

    public boolean isPinned() {
        return hasFlag(FLAG_PINNED);
    }

    public boolean isEdited() {
        return hasFlag(FLAG_EDITED);
    }

    public boolean isStarred() {
        return hasFlag(FLAG_STARRED);
    }

    /**
     * Whether the row can carry a star: a star names the message by its server timestamp (no star
     * request goes out without one), and a removed message has nothing left to star.
     */
    public boolean isStarAllowed() {
        return getTimestamp() != -1L && !isRemoved();
    }

    /** Whether the row's side overlay may show: a removed message shows only its removal. */
    public boolean isOverlayEnabled() {
        return !isRemoved();
    }

    /** The replied-to message, or null when the message is no reply (or its data does not parse). */
    public ReplyData getReplyData() {
        String json = optionalString(COLUMN_REPLY_DATA);
        if (json == null) {
            return null;
        }
        try {
            return moshi.adapter(ReplyData.class).fromJson(json);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public boolean isForwarded() {
        return getForwardedChatId() != null;
    }

    public String getForwardedAuthorId() {
        return optionalString(COLUMN_FORWARDED_AUTHOR);
    }

    public String getForwardedChatId() {
        return optionalString(COLUMN_FORWARDED_CHAT_ID);
    }

    public Long getForwardedHistoryId() {
        String value = optionalString(COLUMN_FORWARDED_TIMESTAMP);
        return value == null ? null : Long.valueOf(value);
    }

    public String getAttachmentId() {
        return optionalString(COLUMN_ATTACHMENT_ID);
    }

    public boolean isRemoved() {
        return getDataType() == MessageData.TYPE_REMOVED;
    }

    public boolean isTechnical() {
        return getDataType() == MessageData.TYPE_TECH;
    }

    /** A technical message about a call (its status and length). */
    public boolean isCall() {
        return getMessageData() instanceof TechCallInfoMessage;
    }

    /** A technical message with a row of its own (an ended personal meeting). */
    public boolean isExtendedTechnical() {
        return getMessageData() instanceof TechPersonalMeetingEndedMessage;
    }

    public boolean isPoll() {
        return getDataType() == MessageData.TYPE_POLL;
    }

    private int getDataType() {
        int typeIndex = column(COLUMN_DATA_TYPE);
        return cursor.isNull(typeIndex) ? MessageData.TYPE_UNSUPPORTED : cursor.getInt(typeIndex);
    }

    @Override
    public void close() {
        cursor.close();
    }
}
