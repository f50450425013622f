/*
 * Shows an image full screen in a translucent dialog, taken from a Base64 string, a Bitmap or a
 * Drawable, and can save it as a PNG to shared storage. Each show method puts the picture in
 * currentBitmap before calling show(). The download button reads that field first and falls back
 * to decoding the stored Base64 text. Saving runs in DownloadImageTask: onPreExecute shows
 * progress and disables the button, doInBackground writes the file and asks the media scanner to
 * index it, and onPostExecute restores the button and reports the outcome. Pinch zoom is only
 * attached when a caller invokes enableZoom.
 */
package com.talvatec.live.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.ScaleGestureDetector
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.talvatec.live.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The translucent no-title theme, together with the MATCH_PARENT window size set in init, makes
 * the dialog cover the whole window above the calling screen.
 */
class ImagePreviewDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    private val previewImageView: ImageView
    private val btnDownload: ImageButton
    private val btnClose: ImageButton
    private val progressBar: ProgressBar
    private val downloadSuccessText: TextView
    
    private val dialogContext: Context = context
    /**
     * The picture the download button saves. The show methods and a successful Base64 decode set
     * it, and it takes priority over base64String.
     */
    private var currentBitmap: Bitmap? = null
    private var imageUrl: String? = null
    /**
     * Raw input kept by showWithBase64 even when decoding fails, so the download button can try
     * decoding it again.
     */
    private var base64String: String? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_image_preview)

        // 设置窗口属性：全屏、透明背景
        window?.let { window ->
            // 直接设置布局参数，确保全屏
            val layoutParams = window.attributes
            // The changed width and height are assigned back through window.attributes, which
            // makes the window apply them.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.DialogAnimation)
        }

        // 初始化组件
        previewImageView = findViewById(R.id.preview_image)
        btnDownload = findViewById(R.id.btn_download)
        btnClose = findViewById(R.id.btn_close)
        progressBar = findViewById(R.id.progress_bar)
        downloadSuccessText = findViewById(R.id.download_success)

        // 设置关闭按钮点击事件
        btnClose.setOnClickListener {
            dismiss()
        }

        // 设置下载按钮点击事件
        btnDownload.setOnClickListener {
            // 优先下载本地已加载的图片
            if (currentBitmap != null) {
                // The branches are tried in order, so a stored bitmap always wins. When none of
                // the three values is set, the tap does nothing.
                downloadImage()
            } else if (imageUrl != null) {
                downloadFromUrl()
            } else if (base64String != null) {
                downloadFromBase64()
            }
        }

        // 点击图片区域不关闭弹窗，点击空白区域关闭弹窗
        findViewById<View>(R.id.image_container).setOnClickListener {
            // 点击图片不做任何操作
        }
        
        // 点击弹窗外部关闭弹窗
        findViewById<View>(android.R.id.content).setOnClickListener {
            // Clicks on the content root close the dialog. The image container's empty listener
            // consumes clicks on the image, so only taps outside the image dismiss.
            dismiss()
        }
    }

    /**
     * 解析 Base64 字符串为 Bitmap
     */
    private fun decodeBase64(base64: String?): Bitmap? {
        if (base64 == null) return null
        return try {
            // Everything up to the first comma is stripped, so a data URI such as
            // "data:image/png;base64,AAAA" becomes "AAAA". A string with no comma is decoded as it
            // is.
            val pureBase64 = if (base64.contains(",")) {
                base64.substring(base64.indexOf(",") + 1)
            } else {
                base64
            }
            val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)
            // decodeByteArray returns null for bytes that are not an image, and malformed Base64
            // throws an exception that the catch turns into null, so both failures give null.
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 下载 Base64 图片
     */
    private fun downloadFromBase64() {
        val base64 = base64String ?: run {
            Toast.makeText(dialogContext, "图片数据不可用", Toast.LENGTH_SHORT).show()
            return
        }
        // If decoding fails here, nothing is saved and no message is shown.
        val bitmap = decodeBase64(base64)
        if (bitmap != null) {
            // Caching the decoded bitmap means later download taps take the direct currentBitmap
            // path without decoding again.
            currentBitmap = bitmap
            DownloadImageTask().execute(bitmap)
        }
    }

    /**
     * 下载 URL 图片
     */
    private fun downloadFromUrl() {
        Toast.makeText(dialogContext, "正在下载网络图片...", Toast.LENGTH_SHORT).show()
    }

    /**
     * 异步加载网络图片并显示
     */
    private fun loadImageFromUrl(url: String) {
        LoadImageTask().execute(url)
    }

    /**
     * 下载当前显示的图片
     */
    private fun downloadImage() {
        val bitmap = currentBitmap ?: run {
            Toast.makeText(dialogContext, "图片不可用", Toast.LENGTH_SHORT).show()
            return
        }
        // An AsyncTask instance can execute only once, so every save creates a new task.
        DownloadImageTask().execute(bitmap)
    }

    /**
     * 将 Drawable 转换为 Bitmap
     */
    private fun drawableToBitmap(drawable: android.graphics.drawable.Drawable): Bitmap {
        // A BitmapDrawable's bitmap is returned directly, without drawing.
        if (drawable is android.graphics.drawable.BitmapDrawable) {
            return drawable.bitmap
        }
        
        var width = drawable.intrinsicWidth
        var height = drawable.intrinsicHeight
        
        // Drawables with no intrinsic size, such as plain colors, report -1. They are drawn into a
        // 1x1 bitmap so that createBitmap never gets a zero or negative size.
        if (width <= 0 || height <= 0) {
            width = 1
            height = 1
        }
        
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds span the whole canvas, so the drawable fills the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        
        return bitmap
    }

    /**
     * 异步加载网络图片
     */
    inner class LoadImageTask : AsyncTask<String, Void, Bitmap?>() {
        override fun doInBackground(vararg urls: String): Bitmap? {
            val urlString = urls[0]
            return try {
                val url = java.net.URL(urlString)
                val connection = url.openConnection() as java.net.HttpURLConnection
                connection.doInput = true
                connection.connect()
                BitmapFactory.decodeStream(connection.inputStream)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            if (bitmap != null) {
                currentBitmap = bitmap
                previewImageView.setImageBitmap(bitmap)
            } else {
                Toast.makeText(dialogContext, "图片加载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 异步下载图片到本地
     */
    inner class DownloadImageTask : AsyncTask<Bitmap?, Void, Boolean>() {
        /**
         * Set on the background thread after a successful write and read by onPostExecute on the
         * main thread for the success toast.
         */
        private var savedPath: String? = null
        
        override fun onPreExecute() {
            super.onPreExecute()
            // onPreExecute runs on the main thread before doInBackground. Disabling the button
            // prevents a second save from starting while this one is running.
            progressBar.visibility = View.VISIBLE
            btnDownload.isEnabled = false
        }

        override fun doInBackground(vararg bitmaps: Bitmap?): Boolean {
            if (bitmaps.isEmpty()) return false
            
            val bitmap = bitmaps[0] ?: return false
            return try {
                // 获取保存目录
                val downloadDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10及以上使用公共图片目录
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                } else {
                    // Android 9及以下使用下载目录
                    @Suppress("DEPRECATION")
                    File(Environment.getExternalStorageDirectory(), "Download")
                }
                
                // 确保目录存在
                if (!downloadDir.exists()) {
                    // The result of mkdirs is not checked. If the directory still does not exist,
                    // the FileOutputStream below throws an IOException and the task returns false.
                    downloadDir.mkdirs()
                }
                
                // 生成带时间戳的文件名
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                // A save at 14:05:09 produces a name ending in "_140509.png". Two saves within the
                // same second get the same name, and the second write replaces the first file.
                val fileName = "QRCode_$timeStamp.png"
                val file = File(downloadDir, fileName)
                
                // 保存图片
                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    // use closes the stream even if compress throws. PNG is lossless, so the
                    // quality value of 100 has no effect.
                    outputStream.flush()
                }
                
                // Recorded only after the write finishes, so savedPath is set only on the success
                // path.
                savedPath = file.absolutePath
                
                // 通知媒体库更新
                android.media.MediaScannerConnection.scanFile(
                    dialogContext,
                    arrayOf(file.absolutePath),
                    null,
                    null
                )
                
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }

        override fun onPostExecute(result: Boolean) {
            // Runs on the main thread and resets the progress bar and button whatever the result.
            progressBar.visibility = View.GONE
            btnDownload.isEnabled = true

            if (result) {
                downloadSuccessText.visibility = View.VISIBLE
                // 2秒后隐藏成功提示
                Handler(Looper.getMainLooper()).postDelayed({
                    // A main-thread handler hides the success label 2000 ms after it appears.
                    downloadSuccessText.visibility = View.GONE
                }, 2000)
                Toast.makeText(dialogContext, "图片已保存到: $savedPath", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(dialogContext, "下载失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 手动调整图片大小的辅助函数
     */
    fun enableZoom() {
        // The matrix and scaleFactor are captured by the listener, so the zoom level carries
        // across gestures. Calling enableZoom again starts a new matrix at scale 1.
        val matrix = android.graphics.Matrix()
        var scaleFactor = 1f
        
        val scaleDetector = ScaleGestureDetector(dialogContext, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                scaleFactor *= detector.scaleFactor
                // Example: at 8x, a pinch that reports 1.5 gives 12, which is clamped to 10. The
                // running product always stays between 0.1 and 10.
                scaleFactor = scaleFactor.coerceIn(0.1f, 10.0f)
                matrix.setScale(scaleFactor, scaleFactor)
                // setScale replaces the whole matrix, so scaling is always about the top-left
                // origin.
                previewImageView.imageMatrix = matrix
                return true
            }
        })
        
        previewImageView.setOnTouchListener { v, event ->
            scaleDetector.onTouchEvent(event)
            // Returning true consumes every touch on the image, so the detector keeps receiving
            // the whole gesture.
            true
        }
    }

    /**
     * The raw string is stored before decoding so the download button can retry it. If decoding
     * fails, the dialog is not shown and a toast reports the failure.
     */
    fun showWithBase64(base64: String?) {
        base64String = base64
        val bitmap = decodeBase64(base64)
        if (bitmap != null) {
            currentBitmap = bitmap
            previewImageView.setImageBitmap(bitmap)
            show()
        } else {
            Toast.makeText(dialogContext, "图片解析失败", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 显示弹窗（设置图片）- 支持Bitmap
     */
    fun showWithBitmap(bitmap: Bitmap?) {
        // A null bitmap clears the image view and leaves currentBitmap empty.
        currentBitmap = bitmap
        previewImageView.setImageBitmap(bitmap)
        show()
    }
    
    /**
     * 显示弹窗（设置图片）- 支持Drawable
     */
    fun showWithDrawable(drawable: android.graphics.drawable.Drawable?) {
        previewImageView.setImageDrawable(drawable)
        // 保存Drawable对应的Bitmap用于下载
        if (drawable != null) {
            // Rendering into a bitmap lets the download path save drawables that are not backed by
            // a bitmap, such as vectors.
            val bitmap = drawableToBitmap(drawable)
            currentBitmap = bitmap
        }
        show()
    }
}
