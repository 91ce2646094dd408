// Stand-in for androidx.core:core's ShortcutInfoCompat (an AAR, not on the class path): the shortcut's
// fields the tree sets, turned into the platform ShortcutInfo.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;
import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;
import java.util.Set;

public final class ShortcutInfoCompat {
    private final Context context;
    private final String id;
    private CharSequence shortLabel;
    private Intent intent;
    private IconCompat icon;
    private Person person;
    private Set<String> categories;
    private PersistableBundle extras;
    private boolean longLived;

    private ShortcutInfoCompat(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public String getId() { return id; }

    public CharSequence getShortLabel() { return shortLabel; }

    public Intent getIntent() { return intent; }

    public Set<String> getCategories() { return categories; }

    public PersistableBundle getExtras() { return extras; }

    public boolean isLongLived() { return longLived; }

    public ShortcutInfo toShortcutInfo() {
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id);
        if (shortLabel != null) builder.setShortLabel(shortLabel);
        if (intent != null) builder.setIntent(intent);
        if (icon != null) builder.setIcon(icon.toIcon());
        if (person != null) builder.setPerson(person.toAndroidPerson());
        if (categories != null) builder.setCategories(categories);
        if (extras != null) builder.setExtras(extras);
        builder.setLongLived(longLived);
        return builder.build();
    }

    static ShortcutInfoCompat fromShortcutInfo(Context context, ShortcutInfo info) {
        ShortcutInfoCompat compat = new ShortcutInfoCompat(context, info.getId());
        compat.shortLabel = info.getShortLabel();
        compat.intent = info.getIntent();
        compat.categories = info.getCategories();
        compat.extras = info.getExtras();
        compat.longLived = info.isLongLived();
        return compat;
    }

    public static class Builder {
        private final ShortcutInfoCompat info;

        public Builder(Context context, String id) {
            info = new ShortcutInfoCompat(context, id);
        }

        public Builder setShortLabel(CharSequence shortLabel) { info.shortLabel = shortLabel; return this; }

        public Builder setIntent(Intent intent) { info.intent = intent; return this; }

        public Builder setIcon(IconCompat icon) { info.icon = icon; return this; }

        public Builder setPerson(Person person) { info.person = person; return this; }

        public Builder setCategories(Set<String> categories) { info.categories = categories; return this; }

        public Builder setExtras(PersistableBundle extras) { info.extras = extras; return this; }

        public Builder setLongLived(boolean longLived) { info.longLived = longLived; return this; }

        public ShortcutInfoCompat build() {
            if (info.shortLabel == null || info.shortLabel.length() == 0) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (info.intent == null) throw new IllegalArgumentException("Shortcut must have an intent");
            return info;
        }
    }
}
