package com.yandex.payment.divkit.results

import androidx.fragment.app.Fragment

/**
 * The server-driven result screen, which ResultFragmentHandler handles. Its layout and members are
 * not in the tree; no file reads one.
 */
class DKResultFragment : Fragment()
