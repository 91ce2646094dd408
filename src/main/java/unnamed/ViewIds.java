package unnamed;

/**
 * These are compile-time constants, so callers inline them; changing a value needs callers
 * recompiled.
 */
public final class ViewIds {
    public static final int suggestViewId = 2131296269;

    public static final int suggestListId = 2131296283;

    public static final int suggestEmptyId = 2131296284;

    public static final int permissionContent = com.yango.driver.beta.R.id.permission_content;

    public static final int permissionFooter = com.yango.driver.beta.R.id.permission_footer;

    public static final int permissionMessage = com.yango.driver.beta.R.id.permission_message;

    public static final int userListSlot = com.yango.driver.beta.R.id.messaging_userListSlot;

    public static final int createChatButton = com.yango.driver.beta.R.id.messaging_createChatButton;

    public static final int showDivider = com.yango.driver.beta.R.id.messaging_showDivider;

    public static final int backBrickSlot = com.yango.driver.beta.R.id.messaging_backBrickSlot;

    public static final int toolbar = com.yango.driver.beta.R.id.messaging_toolbar;

    public static final int toolbarTitle = com.yango.driver.beta.R.id.messaging_toolbarTitleView;

    public static final int dndWarningContainer = com.yango.driver.beta.R.id.messaging_dndWarningContainer;

    public static final int dndWarningIcon = com.yango.driver.beta.R.id.messaging_dndWarningIcon;

    public static final int dndWarningText = com.yango.driver.beta.R.id.messaging_dndWarningText;
}
