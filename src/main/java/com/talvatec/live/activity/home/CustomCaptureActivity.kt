/*
 * Extends the barcode scanner screen with a back button and a gallery button placed over the
 * camera view. Both buttons are added to the window's decor view in a runnable posted from
 * onCreate. Each is pushed below the status bar using the platform's status bar height dimension.
 * The gallery button ends the screen with RESULT_OK and an intent carrying only a
 * select_from_gallery extra set to true, so the receiver must test that flag to tell it apart from
 * a scan.
 */
package com.talvatec.live.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import com.talvatec.live.R
import com.journeyapps.barcodescanner.CaptureActivity
import androidx.core.view.WindowCompat

class CustomCaptureActivity : CaptureActivity() {

    companion object {
        private const val TAG = "CustomCaptureActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lays the window content out inside the system bars rather than behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // 在 DecorView 中添加返回按钮和相册按钮
        window.decorView.post {
            // Posting delays the additions until after the scanner's own layout is set up in
            // onCreate, so the buttons are added last and drawn above it.
            addBackButton()
            addGalleryButton()
        }
    }

    /**
     * 添加返回按钮到 DecorView
     */
    private fun addBackButton() {
        // The FrameLayout cast lets the button take its gravity and margins from
        // FrameLayout.LayoutParams.
        val decorView = window.decorView as android.widget.FrameLayout

        val backBtn = ImageButton(this).apply {
            setImageResource(R.drawable.ic_back)
        }

        val layoutParams = android.widget.FrameLayout.LayoutParams(
            dpToPx(56),
            dpToPx(56)
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            // The top margin clears the status bar: e.g. a 48 px bar plus 16 dp at density 2 (32
            // px) gives 80 px.
            topMargin = getStatusBarHeight() + dpToPx(16)
            leftMargin = dpToPx(16)
        }

        decorView.addView(backBtn, layoutParams)

        // 设置返回点击事件
        backBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * 添加相册按钮到 DecorView
     */
    private fun addGalleryButton() {
        val decorView = window.decorView as android.widget.FrameLayout

        val galleryBtn = android.widget.Button(this).apply {
            text = "相册"
            textSize = 14f
            setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8))
            // 使用自定义背景
            background = android.graphics.drawable.GradientDrawable().apply {
                // Colours are ARGB ints: 0xCC000000 is black at about 80% opacity and 0xFFFFFFFF
                // is opaque white. toInt keeps the bit pattern for these values, which are above
                // Int.MAX_VALUE.
                setColor(0xCC000000.toInt())
                cornerRadius = dpToPx(8).toFloat()
            }
            setTextColor(0xFFFFFFFF.toInt())
        }

        val layoutParams = android.widget.FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            topMargin = getStatusBarHeight() + dpToPx(16)
            rightMargin = dpToPx(16)
        }

        decorView.addView(galleryBtn, layoutParams)

        // 设置相册按钮点击事件
        galleryBtn.setOnClickListener {
            // 返回一个结果，表示要从相册选择图片
            val intent = Intent().apply {
                putExtra("select_from_gallery", true)
            }
            // Any caller has to check select_from_gallery before reading scan data, because this
            // result carries no scan.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        // Looks up the status_bar_height dimension by name; an id of 0 means it was not found, and
        // then no status-bar offset is added.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else {
            0
        }
    }

    /**
     * dp 转 px
     */
    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero: 56 dp at density 2.75 gives 154 px, and 16 dp at density 1.5
        // gives 24 px.
        return (dp * resources.displayMetrics.density).toInt()
    }
}
