package com.yandex.payment.divkit.bind

import androidx.fragment.app.Fragment

/**
 * The server-driven card binding screen, which BindCardComponent injects. Its layout and the
 * members the component fills are not in the tree; no file reads one.
 */
class DKBindCardFragment : Fragment()
