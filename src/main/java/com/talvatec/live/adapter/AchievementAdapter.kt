/*
 * Shows achievements as a list where each row has an icon, a name, and a locked or unlocked look.
 * setAchievements swaps the backing list and lets DiffUtil work out which rows changed, matching
 * rows by id and rebinding only those whose name, description, unlock flag or unlock time differ.
 * The view holder dims locked rows and plays a short glow on rows unlocked within the last five
 * minutes. playUnlockAnimation only asks for one row to be rebound so that this check runs again,
 * and row taps go to the optional listener.
 */
package com.talvatec.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.talvatec.live.R
import com.talvatec.live.model.Achievement

class AchievementAdapter(private val context: Context) : RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder>() {

    /**
     * Backing list for the rows, changed in place, so setAchievements is the path that keeps
     * DiffUtil's view of the old contents correct.
     */
    private val achievements = ArrayList<Achievement>()
    private var clickListener: OnAchievementClickListener? = null

    interface OnAchievementClickListener {
        fun onAchievementClick(achievement: Achievement)
    }

    fun setOnAchievementClickListener(listener: OnAchievementClickListener?) {
        clickListener = listener
    }

    fun setAchievements(newAchievements: List<Achievement>?) {
        // The copy keeps the previous rows, because clearing achievements below would otherwise
        // leave the diff comparing the new list with itself.
        val oldList = ArrayList(achievements)
        achievements.clear()
        // A null list is treated as empty, so every old row is removed.
        if (newAchievements != null) {
            achievements.addAll(newAchievements)
        }

        val diffCallback = AchievementDiffCallback(oldList, achievements)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    fun playUnlockAnimation(achievement: Achievement) {
        // The row is found with equals, and if the achievement is not in the list nothing is
        // redrawn; the rebind glows only when the unlock time is still recent.
        val position = achievements.indexOf(achievement)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_achievement, parent, false)
        return AchievementViewHolder(view)
    }

    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
        val achievement = achievements[position]
        holder.bind(achievement)
        // The listener field is read at tap time, so replacing it later takes effect without a
        // rebind; the achievement passed is the one bound to this row.
        holder.itemView.setOnClickListener { clickListener?.onAchievementClick(achievement) }
    }

    override fun getItemCount(): Int = achievements.size

    class AchievementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_achievement_icon)
        private val tvName: TextView = itemView.findViewById(R.id.tv_achievement_name)
        private val viewLock: View = itemView.findViewById(R.id.view_achievement_lock)
        private val viewGlow: View = itemView.findViewById(R.id.view_achievement_glow)

        fun bind(achievement: Achievement) {
            tvName.text = achievement.name

            // Unknown or null icon names fall back to ic_profile.
            val iconResId = getIconResource(achievement.iconResource)
            ivIcon.setImageResource(iconResId)

            if (achievement.isUnlocked) {
                viewLock.visibility = View.GONE
                ivIcon.alpha = 1.0f
                tvName.alpha = 1.0f

                // The glow runs on every bind inside the window, so a row scrolled back into view
                // within five minutes plays it again.
                if (isRecentlyUnlocked(achievement)) {
                    playGlowAnimation()
                }
            } else {
                viewLock.visibility = View.VISIBLE
                ivIcon.alpha = 0.5f
                tvName.alpha = 0.5f
                viewGlow.visibility = View.GONE
            }
        }

        private fun getIconResource(iconName: String?): Int {
            return when (iconName) {
                "ic_face" -> R.drawable.ic_profile
                "ic_star" -> R.drawable.ic_search
                "ic_library" -> R.drawable.ic_customer_service
                "ic_diamond" -> R.drawable.ic_profile
                "ic_crown" -> R.drawable.ic_profile
                "ic_trending_up" -> R.drawable.ic_points_mall
                "ic_monetization_on" -> R.drawable.ic_more_functions
                "ic_play_circle" -> R.drawable.ic_video
                "ic_favorite" -> R.drawable.ic_home
                "ic_bookmark" -> R.drawable.ic_home
                "ic_collections" -> R.drawable.ic_checkin
                "ic_login" -> R.drawable.ic_profile
                else -> R.drawable.ic_profile
            }
        }

        private fun isRecentlyUnlocked(achievement: Achievement): Boolean {
            // The window is 5 * 60 * 1000 = 300000 ms; an achievement unlocked two minutes ago
            // gives 120000, which is under it, so it glows.
            return System.currentTimeMillis() - achievement.unlockedTime < 5 * 60 * 1000
        }

        private fun playGlowAnimation() {
            viewGlow.visibility = View.VISIBLE
            val glowAnim = AnimationUtils.loadAnimation(
                itemView.context,
                android.R.anim.fade_in
            )
            glowAnim.duration = 1000
            // Two repeats in reverse mode give three passes (fade in, out, in), about three
            // seconds in all, before the end callback hides the glow.
            glowAnim.repeatCount = 2
            glowAnim.repeatMode = Animation.REVERSE
            glowAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    viewGlow.visibility = View.GONE
                }
            })
            viewGlow.startAnimation(glowAnim)
        }
    }

    class AchievementDiffCallback(
        private val oldList: List<Achievement>,
        private val newList: List<Achievement>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the id alone, so an item that keeps its id but changes fields is rebound in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.name == newItem.name &&
                    oldItem.description == newItem.description &&
                    oldItem.isUnlocked == newItem.isUnlocked &&
                    oldItem.unlockedTime == newItem.unlockedTime
        }
    }
}
