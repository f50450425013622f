/*
 * Shows a title, a subtitle and a cover image, all taken from the title, sub and image intent
 * extras; Glide loads the image at 80 by 80 pixels with a placeholder and caches the resized
 * result on disk.
 */
package com.talvatec.live.activity.video

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityVideoDetailBinding

class VideoDetailActivity : BaseActivity<ActivityVideoDetailBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_video_detail
    }

    override fun initView() {
        // 从 Intent 获取参数
        val title = intent.getStringExtra("title")
        val sub = intent.getStringExtra("sub")
        val imageUrl = intent.getStringExtra("image")

        // 设置数据到 View
        binding!!.tvTitle.text = title
        binding!!.tvSub.text = sub

        // 使用 Glide 加载图片
        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.ic_launcher_foreground)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .override(80, 80)
            .into(binding!!.ivCover)
    }

    /**
     * Nothing to load here, since initView fills every view from the intent.
     */
    override fun initData() {
    }
}
