/*
 * Declares the app's root as a BaseRoot subclass that adds nothing.
 */
package app.root

import base.BaseRoot

class AppRoot : BaseRoot()
