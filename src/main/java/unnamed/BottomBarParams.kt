package unnamed

/**
 * The modal's bottom bar parameters. `BottomBar` takes them and reads none (it only adds the bottom
 * spacer), and no file builds one with values, so the class holds no members.
 */
class BottomBarParams
