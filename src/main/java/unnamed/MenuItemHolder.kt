package unnamed

/** Marks the view holders of the messenger's menus and lists of actions (menu items, folders, banners). */
interface MenuItemHolder
