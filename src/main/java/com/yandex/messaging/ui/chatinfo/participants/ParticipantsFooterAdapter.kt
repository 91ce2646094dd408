/*
 * Supplies a single footer row whose view holder comes from the injected factory. Binding happens
 * on window attach rather than in onBindViewHolder, and each attach also notifies the listener
 * through onDetach. Stable ids equal the view type, so the one row keeps the same id.
 */
package com.yandex.messaging.ui.chatinfo.participants

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseItemViewHolder
import unnamed.ViewHolderFactory

internal class ParticipantsFooterAdapter(
    private val viewType: Int,
    private val viewHolderFactory: ViewHolderFactory,
    private var attachListener: AttachListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var hasItem = true

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolderFactory.createViewHolder(parent)
    }

    /**
     * Attach binds the holder and calls the listener, so each time the footer row attaches, a
     * ParticipantsAdapter can start search-state observation until detachListener clears the
     * listener. Holders from the factory must be BaseItemViewHolder, or this cast and the one on
     * detach throw.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as BaseItemViewHolder).bindItem()
        attachListener?.onDetach()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as BaseItemViewHolder).unbindItem()
    }

    fun detachListener() {
        attachListener = null
    }

    override fun getItemCount(): Int = if (hasItem) 1 else 0

    override fun getItemId(position: Int): Long = getItemViewType(position).toLong()

    override fun getItemViewType(position: Int): Int = viewType

    interface AttachListener {
        fun onDetach()
    }
}
