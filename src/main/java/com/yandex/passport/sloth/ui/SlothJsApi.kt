package com.yandex.passport.sloth.ui

/**
 * The page's script bridge, as the sloth UI graph hands it to the slab. No file gives the form in
 * which a page sends a command or gets its reply, so it carries nothing yet.
 */
internal class SlothJsApi
