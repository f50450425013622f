/*
 * Renders a list of doctor cards in a RecyclerView and reports which doctor's appointment button
 * was tapped. submitList replaces the whole backing list. Each ViewHolder fills its views from one
 * DoctorCard, and Glide loads the round avatar. A tap plays a short shrink animation first, and
 * the click listener passed to the constructor is called only once that shrink has finished.
 */
package com.talvatec.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.model.DoctorCard

/**
 * 医生卡片适配器，用于RecyclerView展示医生卡片列表
 */
class DoctorCardAdapter(
    private val listener: OnDoctorClickListener
) : RecyclerView.Adapter<DoctorCardAdapter.ViewHolder>() {

    /**
     * Only source for bind and for the click handler; both read it by adapter position, so its
     * order is the on-screen order.
     */
    private val doctors = mutableListOf<DoctorCard>()

    interface OnDoctorClickListener {
        fun onDoctorClick(doctor: DoctorCard)
    }

    /**
     * A null list clears the adapter. notifyDataSetChanged gives no item-level diff, so every
     * visible row is rebound on each call.
     */
    fun submitList(list: List<DoctorCard>?) {
        doctors.clear()
        list?.let { doctors.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_doctor_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val doctor = doctors[position]
        holder.bind(doctor)
    }

    override fun getItemCount(): Int = doctors.size

    /**
     * Declared inner so the click handler can read the adapter's doctors list and listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_doctor_name)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_doctor_title)
        private val tvSpecialty: TextView = itemView.findViewById(R.id.tv_doctor_specialty)
        private val tvHospital: TextView = itemView.findViewById(R.id.tv_doctor_hospital)
        private val tvDescription: TextView = itemView.findViewById(R.id.tv_doctor_description)
        private val tvAvailableSlots: TextView = itemView.findViewById(R.id.tv_available_slots)
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_doctor_avatar)
        private val ivVerified: ImageView = itemView.findViewById(R.id.iv_verified)
        private val ratingBar: RatingBar = itemView.findViewById(R.id.rating_bar)
        private val btnAppointment: View = itemView.findViewById(R.id.btn_appointment)

        /**
         * Attached once per holder rather than in bind. The position is looked up at tap time, so
         * a recycled holder reports the doctor it currently shows.
         */
        init {
            btnAppointment.setOnClickListener { btn ->
                val pos = bindingAdapterPosition
                // NO_POSITION means the holder no longer maps to a list entry, for example after
                // removal; such taps are ignored.
                if (pos != RecyclerView.NO_POSITION) {
                    val doctor = doctors[pos]
                    // 点击动画效果
                    btn.animate()
                        .scaleX(0.95f)
                        .scaleY(0.95f)
                        .setDuration(100)
                        .withEndAction {
                            // Runs when the 100 ms shrink ends. The restore animation starts and
                            // the listener fires at once, so the callback arrives about 100 ms
                            // after the tap, with the doctor read at tap time.
                            btn.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(100)
                                .start()
                            
                            // 动画结束后通知点击的医生
                            listener.onDoctorClick(doctor)
                        }
                        .start()
                }
            }
        }

        fun bind(doctor: DoctorCard) {
            // 基本信息
            tvName.text = doctor.name
            tvTitle.text = doctor.title
            tvSpecialty.text = doctor.specialty
            tvHospital.text = doctor.hospital
            tvDescription.text = doctor.description
            
            // 设置星级评分
            ratingBar.rating = doctor.rating
            
            // 设置可预约时段数量
            val availableCount = doctor.availableSlots?.size ?: 0
            tvAvailableSlots.text = "今日还有 $availableCount 个时段可预约"
            
            // 认证标识
            ivVerified.visibility = View.VISIBLE
            
            // 加载头像
            val avatarUrl = doctor.avatarUrl
            // Null or empty URLs skip Glide and show the placeholder directly; failed loads fall
            // back to the same drawable.
            if (!avatarUrl.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(avatarUrl)
                    .placeholder(R.drawable.ic_doctor_placeholder)
                    .error(R.drawable.ic_doctor_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)                 // 磁盘缓存
                    .encodeQuality(80)                          // 控制jpeg质量
                    .circleCrop()
                    .into(ivAvatar)
            } else {
                ivAvatar.setImageResource(R.drawable.ic_doctor_placeholder)
            }
        }
    }
}
