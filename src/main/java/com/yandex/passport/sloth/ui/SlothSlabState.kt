package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.data.SlothParams

/** What the sign-in page's slab (SlothSlab) shows: the page of the session running for [params]. */
internal data class SlothSlabState(val params: SlothParams)
