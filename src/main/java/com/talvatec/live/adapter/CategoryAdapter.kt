/*
 * Shows product categories and highlights the selected one. The selection is kept both in
 * selectedPosition and in each item's isSelected flag, which bind reads to choose colors, so the
 * two must be changed together. setSelectedPosition clears the old flag, sets the new one and
 * rebinds both rows, while submitList resets the selection to the first category. A tap selects
 * the tapped row and then reports the category and its position to the listener given to the
 * constructor.
 */
package com.talvatec.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talvatec.live.R
import com.talvatec.live.model.ProductCategory

class CategoryAdapter(private val listener: OnCategoryClickListener) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    private val categories = ArrayList<ProductCategory>()
    private var selectedPosition = 0

    interface OnCategoryClickListener {
        fun onCategoryClick(category: ProductCategory, position: Int)
    }

    fun submitList(list: List<ProductCategory>?) {
        // The outgoing item's flag is cleared before the list is dropped, so the same object
        // passed in again later does not come back still marked.
        if (selectedPosition >= 0 && selectedPosition < categories.size) {
            categories[selectedPosition].isSelected = false
        }
        categories.clear()
        list?.let { categories.addAll(it) }
        // After a new list the first category is selected; an empty list leaves selectedPosition
        // at 0 with nothing marked.
        selectedPosition = 0
        if (categories.isNotEmpty()) {
            categories[0].isSelected = true
        }
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // 取消之前的选择
        if (selectedPosition >= 0 && selectedPosition < categories.size) {
            categories[selectedPosition].isSelected = false
            notifyItemChanged(selectedPosition)
        }

        // 设置新的选择
        selectedPosition = position
        // An out-of-range position is still stored, but no row is marked, so nothing appears
        // selected until a later valid call.
        if (position >= 0 && position < categories.size) {
            categories[position].isSelected = true
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.bind(category, position)
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Inner so the click handler can reach categories and setSelectedPosition on the owning
     * adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_category_name)
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_category_icon)
        private val rootView: View = itemView

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is being removed or not yet
                // laid out, and such taps are ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The selection is moved before the listener runs, so both rows have already
                    // been marked for rebinding when it is called.
                    setSelectedPosition(position)
                    listener.onCategoryClick(categories[position], position)
                }
            }
        }

        fun bind(category: ProductCategory, position: Int) {
            tvName.text = category.name
            ivIcon.setImageResource(category.iconRes)

            // 设置选择状态的背景色
            if (category.isSelected) {
                // Colors are set in both branches because a recycled view would otherwise keep the
                // previous row's colors.
                rootView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.md_primary_container))
                tvName.setTextColor(ContextCompat.getColor(itemView.context, R.color.md_primary))
                ivIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.md_primary))
            } else {
                rootView.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, android.R.color.transparent)
                )
                tvName.setTextColor(ContextCompat.getColor(itemView.context, R.color.md_on_surface))
                ivIcon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.md_on_surface_variant))
            }
        }
    }
}
