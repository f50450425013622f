/*
 * Lists video categories from StringStringKeyValuePair entries, shows each pair's value in
 * item_video_category, and passes the whole pair back when a row is tapped. submitList replaces
 * the list and rebinds every row.
 */
package com.talvatec.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.R
import com.talvatec.live.model.StringStringKeyValuePair

class VideoCategoryAdapter(
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<VideoCategoryAdapter.CategoryViewHolder>() {

    /**
     * Because this is a fun interface, the listener can be passed as a Kotlin lambda.
     */
    fun interface OnItemClickListener {
        fun onItemClick(item: StringStringKeyValuePair)
    }

    private val items = mutableListOf<StringStringKeyValuePair>()

    /**
     * A null list clears every category, and the given elements are copied into items.
     */
    fun submitList(list: List<StringStringKeyValuePair>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This field is non-null, so constructing the holder throws if the layout has no
         * category_name view.
         */
        private val categoryName: TextView = itemView.findViewById(R.id.category_name)

        /**
         * Only value is displayed, but the listener receives the full pair rather than the shown
         * text. A null listener leaves taps without effect.
         */
        fun bind(item: StringStringKeyValuePair, listener: OnItemClickListener?) {
            categoryName.text = item.value
            itemView.setOnClickListener { listener?.onItemClick(item) }
        }
    }
}
