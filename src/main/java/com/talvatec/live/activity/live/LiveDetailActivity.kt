/*
 * Shows a title, subtitle and cover image taken from the intent extras "title", "sub" and "image";
 * initData does nothing.
 */
package com.talvatec.live.activity.live

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityLiveDetailBinding

class LiveDetailActivity : BaseActivity<ActivityLiveDetailBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_live_detail
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        val sub = intent.getStringExtra("sub")
        val image = intent.getStringExtra("image")

        binding!!.tvTitle.text = title
        binding!!.tvSub.text = sub
        // Glide shows the launcher foreground while loading, asks for an 80×80 pixel result
        // through override(80), and caches that resized resource on disk.
        Glide.with(this)
            .load(image)
            .placeholder(R.drawable.ic_launcher_foreground)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .override(80)
            .into(binding!!.ivCover)
    }

    override fun initData() {
    }
}
