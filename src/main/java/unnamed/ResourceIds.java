package unnamed;

public final class ResourceIds {

    /**
     * Compile-time constants are inlined into callers, so changing them means recompiling users.
     */
    public static final int firstResourceId = 2131296277;
    public static final int secondResourceId = 2131296283;

    /** The theme attribute of the messenger toolbar's background. */
    public static final int toolbarBackground = com.yango.driver.beta.R.attr.messaging_toolbarBackground;
}
