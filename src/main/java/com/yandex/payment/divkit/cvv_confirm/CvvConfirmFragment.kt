package com.yandex.payment.divkit.cvv_confirm

import androidx.fragment.app.Fragment

/**
 * The server-driven CVV confirmation screen, which CvvConfirmComponent injects. Its layout and the
 * members the component fills are not in the tree; no file reads one.
 */
internal class CvvConfirmFragment : Fragment()
