// Stand-in for androidx.core:core's NotificationCompat (an AAR, not on the class path): the builder and
// styles the tree calls, building a platform Notification as the library does on API 26+.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;
import java.util.ArrayList;
import java.util.List;

public final class NotificationCompat {
    public static final String CATEGORY_MESSAGE = "msg";
    public static final int GROUP_ALERT_ALL = 0;
    public static final int GROUP_ALERT_SUMMARY = 1;
    public static final int GROUP_ALERT_CHILDREN = 2;
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_MAX = 2;
    public static final int VISIBILITY_PRIVATE = 0;

    private NotificationCompat() {}

    public abstract static class Style {
        abstract Notification.Style platformStyle();
    }

    public static class BigTextStyle extends Style {
        private CharSequence bigText;

        public BigTextStyle bigText(CharSequence cs) {
            bigText = cs;
            return this;
        }

        @Override
        Notification.Style platformStyle() {
            Notification.BigTextStyle style = new Notification.BigTextStyle();
            if (bigText != null) style.bigText(bigText);
            return style;
        }
    }

    public static class InboxStyle extends Style {
        private final List<CharSequence> lines = new ArrayList<>();
        private CharSequence summaryText;

        public InboxStyle addLine(CharSequence line) {
            if (line != null) lines.add(line);
            return this;
        }

        public InboxStyle setSummaryText(CharSequence cs) {
            summaryText = cs;
            return this;
        }

        @Override
        Notification.Style platformStyle() {
            Notification.InboxStyle style = new Notification.InboxStyle();
            for (CharSequence line : lines) style.addLine(line);
            if (summaryText != null) style.setSummaryText(summaryText);
            return style;
        }
    }

    public static class MessagingStyle extends Style {
        private final Person user;
        private final List<Message> messages = new ArrayList<>();
        private CharSequence conversationTitle;
        private boolean groupConversation;

        public MessagingStyle(Person user) {
            this.user = user;
        }

        public Person getUser() { return user; }

        public List<Message> getMessages() { return messages; }

        public CharSequence getConversationTitle() { return conversationTitle; }

        public MessagingStyle setConversationTitle(CharSequence title) {
            conversationTitle = title;
            return this;
        }

        public boolean isGroupConversation() { return groupConversation; }

        public MessagingStyle setGroupConversation(boolean group) {
            groupConversation = group;
            return this;
        }

        public MessagingStyle addMessage(Message message) {
            messages.add(message);
            return this;
        }

        @Override
        Notification.Style platformStyle() {
            Notification.MessagingStyle style = new Notification.MessagingStyle(user.toAndroidPerson());
            style.setConversationTitle(conversationTitle);
            style.setGroupConversation(groupConversation);
            for (Message m : messages) {
                Notification.MessagingStyle.Message platform = new Notification.MessagingStyle.Message(
                        m.getText(), m.getTimestamp(), m.getPerson() == null ? null : m.getPerson().toAndroidPerson());
                if (m.getDataMimeType() != null) platform.setData(m.getDataMimeType(), m.getDataUri());
                style.addMessage(platform);
            }
            return style;
        }

        public static final class Message {
            private final CharSequence text;
            private final long timestamp;
            private final Person person;
            private String dataMimeType;
            private Uri dataUri;

            public Message(CharSequence text, long timestamp, Person person) {
                this.text = text;
                this.timestamp = timestamp;
                this.person = person;
            }

            public Message setData(String dataMimeType, Uri dataUri) {
                this.dataMimeType = dataMimeType;
                this.dataUri = dataUri;
                return this;
            }

            public CharSequence getText() { return text; }

            public long getTimestamp() { return timestamp; }

            public Person getPerson() { return person; }

            public String getDataMimeType() { return dataMimeType; }

            public Uri getDataUri() { return dataUri; }
        }
    }

    public static class Builder {
        private final Context context;
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.builder = new Notification.Builder(context, channelId);
        }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }

        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }

        public Builder setSubText(CharSequence text) { builder.setSubText(text); return this; }

        public Builder setTicker(CharSequence text) { builder.setTicker(text); return this; }

        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }

        public Builder setSmallIcon(IconCompat icon) { builder.setSmallIcon(icon.toIcon()); return this; }

        public Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }

        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public Builder setDeleteIntent(PendingIntent intent) { builder.setDeleteIntent(intent); return this; }

        public Builder setOngoing(boolean ongoing) { builder.setOngoing(ongoing); return this; }

        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) { builder.setOnlyAlertOnce(onlyAlertOnce); return this; }

        public Builder setCategory(String category) { builder.setCategory(category); return this; }

        @SuppressWarnings("deprecation")
        public Builder setDefaults(int defaults) { builder.setDefaults(defaults); return this; }

        @SuppressWarnings("deprecation")
        public Builder setPriority(int priority) { builder.setPriority(priority); return this; }

        public Builder setVisibility(int visibility) { builder.setVisibility(visibility); return this; }

        public Builder setGroup(String groupKey) { builder.setGroup(groupKey); return this; }

        public Builder setGroupAlertBehavior(int behavior) { builder.setGroupAlertBehavior(behavior); return this; }

        @SuppressWarnings("deprecation")
        public Builder setLights(int argb, int onMs, int offMs) { builder.setLights(argb, onMs, offMs); return this; }

        public Builder setWhen(long when) { builder.setWhen(when); return this; }

        public Builder setTimeoutAfter(long durationMs) { builder.setTimeoutAfter(durationMs); return this; }

        public Builder setColor(int argb) { builder.setColor(argb); return this; }

        public Builder setShowWhen(boolean show) { builder.setShowWhen(show); return this; }

        public Builder setShortcutInfo(ShortcutInfoCompat shortcut) {
            if (shortcut != null) builder.setShortcutId(shortcut.getId());
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(new Notification.Action.Builder(
                    android.graphics.drawable.Icon.createWithResource(context, icon), title, intent).build());
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style == null ? null : style.platformStyle());
            return this;
        }

        public Notification build() { return builder.build(); }
    }
}
