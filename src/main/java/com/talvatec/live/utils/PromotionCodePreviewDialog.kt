/*
 * Shows a base64-encoded image in a full-screen translucent dialog with close and WeChat share
 * buttons. showWithBase64 keeps the string it receives, strips any prefix up to the first comma
 * and decodes it to a bitmap. It shows the dialog only if decoding succeeds; the share button
 * later passes the kept string, prefix included, on to WeChatShareUtil.
 */
package com.talvatec.live.utils

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.talvatec.live.R
import com.talvatec.live.util.ToastUtil

/**
 * 推广码预览对话框
 */
class PromotionCodePreviewDialog(
    private val dialogContext: Context,
) : Dialog(dialogContext, android.R.style.Theme_Translucent_NoTitleBar) {
    
    companion object {
        private const val TAG = "PromotionCodePreviewDialog"
    }
    
    // 可交互的微信分享按钮
    private val btnShareWeChat: LinearLayout
    
    // 单个图片预览组件
    private val previewImageView: ImageView
    private val btnClose: ImageButton
    
    // 存储当前图片数据
    private var base64String: String? = null
    
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The content view must be set before the findViewById calls below, which look up views in
        // this layout.
        setContentView(R.layout.dialog_promotion_code_preview)
        
        // 设置窗口为全屏
        window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        
        // 初始化视图
        previewImageView = findViewById(R.id.preview_image)
        btnClose = findViewById(R.id.btn_close)
        btnShareWeChat = findViewById(R.id.btn_share_wechat)
        
        // 设置点击事件
        btnClose.setOnClickListener {
            dismiss()
        }
        
        btnShareWeChat.setOnClickListener {
            shareToWeChat()
        }
        
        // 点击图片容器不关闭对话框
        findViewById<View>(R.id.image_container).setOnClickListener {
            // 吞噬点击事件，防止事件穿透
        }
    }
    
    /**
     * 分享到微信
     */
    private fun shareToWeChat() {
        // A null or empty string, including before showWithBase64 has ever run, shows the
        // not-generated toast instead of calling share.
        if (!base64String.isNullOrEmpty()) {
            try {
                WeChatShareUtil.sharePicture(
                    dialogContext,
                    base64String,
                    0,
                    null
                )
                // This toast follows any call that did not throw, so it does not confirm that
                // sharing finished.
                ToastUtil.info(dialogContext, "正在分享到微信...")
            } catch (e: Exception) {
                ToastUtil.info(dialogContext, "分享失败：${e.message}")
            }
        } else {
            ToastUtil.info(dialogContext, "推广码未生成，无法分享！")
        }
    }
    
    /**
     * 显示图片预览
     * @param base64String 图片的Base64字符串（可能包含前缀）
     */
    fun showWithBase64(base64String: String?) {
        // 保存原始base64用于分享
        this.base64String = base64String
        
        // Any exception from decoding, such as malformed base64, lands in the catch and shows its
        // message in a toast while the dialog stays hidden.
        try {
            // 1. 移除Base64数据可能包含的前缀（如data:image/png;base64,）
            var cleanedBase64 = base64String
            if (cleanedBase64?.contains(",") == true) {
                // Example: for "data:image/png;base64,XYZ" only "XYZ" is decoded; a string without
                // a comma is decoded whole.
                cleanedBase64 = cleanedBase64.substring(cleanedBase64.indexOf(",") + 1)
            }
            
            // 2. Base64字符串解码为字节数据
            val decodedBytes = Base64.decode(cleanedBase64, Base64.DEFAULT)
            
            // 3. 将字节数据解码为Bitmap
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            
            // decodeByteArray returns null rather than throwing for bytes it cannot read as an
            // image, so this check is needed alongside the catch.
            if (bitmap != null) {
                // 4. 设置图片到ImageView并显示
                previewImageView.visibility = View.VISIBLE
                previewImageView.setImageBitmap(bitmap)
                previewImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                previewImageView.adjustViewBounds = true
                
                show()
                
                // 确保布局更新
                previewImageView.post {
                    previewImageView.requestLayout()
                    previewImageView.invalidate()
                }
            } else {
                ToastUtil.info(dialogContext, "图片解析失败")
            }
        } catch (e: Exception) {
            ToastUtil.info(dialogContext, "图片解析失败：${e.message}")
        }
    }
    
}
