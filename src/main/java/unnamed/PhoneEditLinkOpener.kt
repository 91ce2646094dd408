package unnamed

/**
 * Opens the account's phone editing (a sign-in SDK screen) from a messenger link. MessengerRouter
 * takes one; no call of the first commit reads a member of it.
 */
interface PhoneEditLinkOpener
