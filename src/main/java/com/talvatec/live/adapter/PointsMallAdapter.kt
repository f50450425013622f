/*
 * Shows points-mall products with name, points cost, category, stock and a category icon.
 * submitList replaces the whole set. ViewHolder is an inner class and reads the adapter's products
 * list at tap time to find the tapped item. A tap plays a brief shrink-and-restore animation and
 * then reports the product to the listener. The stock value decides the stock text, its colour and
 * the state of the exchange button.
 */
package com.talvatec.live.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talvatec.live.R
import com.talvatec.live.model.PointsProduct

class PointsMallAdapter(private val listener: OnProductClickListener) : 
    RecyclerView.Adapter<PointsMallAdapter.ViewHolder>() {

    /**
     * Only submitList changes this list, and the holders index into it by adapter position.
     */
    private val products = mutableListOf<PointsProduct>()

    interface OnProductClickListener {
        fun onProductClick(product: PointsProduct)
    }

    /**
     * A null list leaves the adapter empty, and every row is rebound after the swap.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newItems: List<PointsProduct>?) {
        products.clear()
        newItems?.let { products.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_points_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.bind(product)
    }

    /**
     * Declared inner so its click handler can reach the adapter's products list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_product_name)
        private val tvPoints: TextView = itemView.findViewById(R.id.tv_product_points)
        private val tvStock: TextView = itemView.findViewById(R.id.tv_product_stock)
        private val tvCategory: TextView = itemView.findViewById(R.id.tv_product_category)
        private val ivProduct: ImageView = itemView.findViewById(R.id.iv_product)
        private val btnExchange: View = itemView.findViewById(R.id.btn_exchange)

        /**
         * The listener is attached once per holder, not on each bind, so it looks up the product
         * from bindingAdapterPosition when the tap happens rather than holding one from bind.
         */
        init {
            itemView.setOnClickListener { view ->
                val position = bindingAdapterPosition
                // The position is NO_POSITION while the row is being removed or after a data
                // change that has not yet been laid out, and the tap is ignored then.
                if (position != RecyclerView.NO_POSITION) {
                    val product = products[position]
                    // 添加点击动画
                    view.animate()
                        .scaleX(0.95f)
                        .scaleY(0.95f)
                        .setDuration(100)
                        .withEndAction {
                            view.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(100)
                                .start()
                            // The callback runs only when the 100 ms press-down animation ends, so
                            // it fires about 100 ms after the tap while the scale-back starts. It
                            // uses the product captured at the tap.
                            listener.onProductClick(product)
                        }
                        .start()
                }
            }
        }

        /**
         * Runs on every bind, so both stock branches set the same four properties. This keeps a
         * recycled view from keeping the previous product's colour or button state.
         */
        fun bind(product: PointsProduct) {
            tvName.text = product.name
            tvPoints.text = "${product.points} 积分"
            tvCategory.text = product.category
            
            // A stock of zero or below counts as out of stock: gray text, and a disabled exchange
            // button at 0.6 alpha.
            if (product.stock > 0) {
                tvStock.text = "库存 ${product.stock}"
                tvStock.setTextColor(ContextCompat.getColor(itemView.context, R.color.md_on_surface))
                btnExchange.isEnabled = true
                btnExchange.alpha = 1.0f
            } else {
                tvStock.text = "暂无库存"
                tvStock.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                btnExchange.isEnabled = false
                btnExchange.alpha = 0.6f
            }
            
            // 设置产品图标 - 这里可以根据产品类别设置不同的图标
            ivProduct.setImageResource(getProductIcon(product.category))
        }
        
        /**
         * Matches the category string exactly. A null or unlisted category falls back to the gift
         * icon.
         */
        private fun getProductIcon(category: String?): Int {
            return when (category) {
                "健康产品" -> R.drawable.ic_health_product
                "美食特产" -> R.drawable.ic_food
                "生活用品" -> R.drawable.ic_daily_goods
                "文化用品" -> R.drawable.ic_culture
                "电子产品" -> R.drawable.ic_electronics
                else -> R.drawable.ic_gift
            }
        }
    }
}
