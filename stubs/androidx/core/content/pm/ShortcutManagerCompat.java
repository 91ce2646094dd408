// Stand-in for androidx.core:core's ShortcutManagerCompat (an AAR, not on the class path): the calls the
// tree makes, passed to the platform ShortcutManager (API 30+ forms).
package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import java.util.ArrayList;
import java.util.List;

public final class ShortcutManagerCompat {
    public static final int FLAG_MATCH_MANIFEST = 1;
    public static final int FLAG_MATCH_DYNAMIC = 2;
    public static final int FLAG_MATCH_PINNED = 4;
    public static final int FLAG_MATCH_CACHED = 8;

    private ShortcutManagerCompat() {}

    private static ShortcutManager manager(Context context) {
        return context.getSystemService(ShortcutManager.class);
    }

    public static boolean pushDynamicShortcut(Context context, ShortcutInfoCompat shortcut) {
        manager(context).pushDynamicShortcut(shortcut.toShortcutInfo());
        return true;
    }

    public static List<ShortcutInfoCompat> getShortcuts(Context context, int matchFlags) {
        List<ShortcutInfoCompat> result = new ArrayList<>();
        for (ShortcutInfo info : manager(context).getShortcuts(matchFlags)) {
            result.add(ShortcutInfoCompat.fromShortcutInfo(context, info));
        }
        return result;
    }

    public static void disableShortcuts(Context context, List<String> shortcutIds, CharSequence disabledMessage) {
        manager(context).disableShortcuts(shortcutIds, disabledMessage);
    }

    public static void removeDynamicShortcuts(Context context, List<String> shortcutIds) {
        manager(context).removeDynamicShortcuts(shortcutIds);
    }

    public static void removeLongLivedShortcuts(Context context, List<String> shortcutIds) {
        manager(context).removeLongLivedShortcuts(shortcutIds);
    }
}
