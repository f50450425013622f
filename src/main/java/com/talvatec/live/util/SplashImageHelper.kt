package com.talvatec.live.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Preloads the splash image with Glide, remembers its URL and tells waiters when the preload ends. */
object SplashImageHelper {
    @Volatile
    private var url = ""
    @Volatile
    private var preloaded = false
    private val waiters = mutableListOf<() -> Unit>()

    fun preload(context: Context, imageUrl: String) {
        if (imageUrl == url) return
        url = imageUrl
        preloaded = false
        Glide.with(context.applicationContext).load(imageUrl)
            .listener(listener({ finished(imageUrl) }, { finished(imageUrl) }))
            .preload()
    }

    private fun finished(imageUrl: String) {
        if (imageUrl != url) return
        val pending = synchronized(waiters) {
            preloaded = true
            waiters.toList().also { waiters.clear() }
        }
        pending.forEach { it() }
    }

    fun getCachedUrl(): String = url

    fun isPreloaded(): Boolean = preloaded

    /** Runs [action] once the preload has ended (loaded or failed), at once if it already has. */
    fun whenPreloaded(action: () -> Unit) {
        val now = synchronized(waiters) { preloaded.also { if (!it) waiters.add(action) } }
        if (now) Handler(Looper.getMainLooper()).post(action)
    }

    /** Loads [imageUrl] (from Glide's cache when preloaded) into [view]. */
    fun loadInto(view: ImageView, imageUrl: String, onShown: () -> Unit, onFail: () -> Unit) {
        Glide.with(view).load(imageUrl).listener(listener(onShown, onFail)).into(view)
    }

    private fun listener(onReady: () -> Unit, onFail: () -> Unit) = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onFail()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onReady()
            return false
        }
    }
}
