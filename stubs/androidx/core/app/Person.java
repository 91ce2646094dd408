// Stand-in for androidx.core:core's Person (an AAR, not on the class path): a message sender with a
// name, key and icon, turned into the platform Person.
package androidx.core.app;

import androidx.core.graphics.drawable.IconCompat;

public final class Person {
    private final CharSequence name;
    private final String key;
    private final IconCompat icon;

    private Person(Builder builder) {
        this.name = builder.name;
        this.key = builder.key;
        this.icon = builder.icon;
    }

    public CharSequence getName() { return name; }

    public String getKey() { return key; }

    public IconCompat getIcon() { return icon; }

    public android.app.Person toAndroidPerson() {
        return new android.app.Person.Builder()
                .setName(name)
                .setKey(key)
                .setIcon(icon == null ? null : icon.toIcon())
                .build();
    }

    public static final class Builder {
        private CharSequence name;
        private String key;
        private IconCompat icon;

        public Builder setName(CharSequence name) { this.name = name; return this; }

        public Builder setKey(String key) { this.key = key; return this; }

        public Builder setIcon(IconCompat icon) { this.icon = icon; return this; }

        public Person build() { return new Person(this); }
    }
}
