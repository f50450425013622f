/*
 * Lists news items with a title, a publish time and a formatted hit count, with a divider after
 * each row except the last. submitList copies the given rows and redraws them all.
 * onBindViewHolder gives each holder its item, the single-method listener and a last-row flag. A
 * tap on a row calls the listener with that row's item.
 */
package com.talvatec.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.R
import com.talvatec.live.model.NewsItem
import com.talvatec.live.util.HitsFormatter

class NewsAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    private val items = ArrayList<NewsItem>()

    /**
     * As a fun interface, it lets callers pass a lambda, for example NewsAdapter { item -> ... }.
     */
    fun interface OnItemClickListener {
        fun onItemClick(item: NewsItem)
    }

    fun submitList(list: List<NewsItem>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news, parent, false)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // For example, with 4 items only position 3 is flagged as last, so only that row hides its
        // divider.
        holder.bind(items[position], listener, position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_news_title)
        private val publishTime: TextView = itemView.findViewById(R.id.tv_news_time)
        private val views: TextView = itemView.findViewById(R.id.tv_news_views)
        private val viewsRow: View = itemView.findViewById(R.id.ll_news_views_row)
        private val divider: View? = itemView.findViewById(R.id.divider)

        fun bind(item: NewsItem, listener: OnItemClickListener, isLast: Boolean) {
            // A null title or time becomes empty text, so a recycled holder does not keep the
            // previous row's values.
            title.text = item.title ?: ""
            publishTime.text = item.time ?: ""
            views.text = HitsFormatter.formatNewsHits(item.hits)
            // The row holding the hit count is hidden for every item.
            viewsRow.visibility = View.GONE

            // The click listener is set again on each bind, so a recycled row reports the item it
            // shows now.
            itemView.setOnClickListener { listener.onItemClick(item) }
            divider?.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}
