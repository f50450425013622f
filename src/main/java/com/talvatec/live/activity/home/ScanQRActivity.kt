/*
 * initData starts the scanner, and its result takes one of three paths. It shows the scanned text,
 * or opens the gallery picker when the capture activity asks for it, or closes. A picked image is
 * decoded on a background thread and passes through the same showResult. The result dialog's
 * dismiss listener finishes the activity, so every path ends by closing this screen.
 */
package com.talvatec.live.activity.home

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityScanQrBinding
import com.talvatec.live.databinding.DialogScanResultBinding
import com.talvatec.live.model.ScanResultData
import com.talvatec.live.util.ToastUtil

/**
 * Scans a QR code with CustomCaptureActivity (whose gallery button picks an image to decode instead)
 * and shows the result: a web link opens in HtmlContentActivity, any other text is shown. Needs the
 * privacy consent.
 */
class ScanQRActivity : BaseActivity<ActivityScanQrBinding>() {
    /**
     * Both launchers are registered as property initializers. The Activity Result API needs
     * registration before the activity reaches STARTED.
     */
    private val scanner = registerForActivityResult(ScanContract()) { result ->
        when {
            result.contents != null -> showResult(result.contents)
            // When there is no content, the capture activity asks for the gallery through this
            // extra on its result intent. Any other empty result closes the screen.
            result.originalIntent?.getBooleanExtra("select_from_gallery", false) == true -> gallery.launch("image/*")
            else -> finish()
        }
    }

    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            finish()
            return@registerForActivityResult
        }
        binding.processingContainer.visibility = View.VISIBLE
        // Decoding runs off the main thread, and the processing overlay stays visible until
        // showResult hides it.
        Thread {
            val text = decode(uri)
            // Skips the dialog if the activity was destroyed while the thread decoded.
            runOnUiThread { if (!isDestroyed) showResult(text) }
        }.start()
    }

    override fun getLayoutRes(): Int = R.layout.activity_scan_qr

    override fun initView() {
        // A missing (null) or non-positive privacy value means no consent.
        if ((AppCacheManager.getInstance(this).privacy ?: 0) <= 0) {
            ToastUtil.warning(this, "请先阅读并同意隐私政策后再使用扫码功能")
            finish()
        }
    }

    override fun initData() {
        // Stops the scanner from launching after initView has already closed the screen for lack
        // of consent.
        if (isFinishing) return
        scanner.launch(
            ScanOptions().setCaptureActivity(CustomCaptureActivity::class.java)
                .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                .setPrompt("将二维码放入框内，即可自动扫描")
                .setBeepEnabled(false)
                .setOrientationLocked(true)
        )
    }

    private fun decode(uri: Uri): String? = try {
        val bmp = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bmp == null) null else {
            // One ARGB int per pixel, so a 100×50 image fills 5000 entries.
            val px = IntArray(bmp.width * bmp.height)
            bmp.getPixels(px, 0, bmp.width, 0, 0, bmp.width, bmp.height)
            // When no code is found the reader throws; the catch turns that, or any read error,
            // into null.
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
        }
    } catch (e: Exception) {
        null
    }

    private fun showResult(text: String?) {
        binding.processingContainer.visibility = View.GONE
        val link = text != null && (text.startsWith("http://") || text.startsWith("https://"))
        val data = when {
            // Both a null decode and a blank scan lead to the not-recognized message.
            text.isNullOrBlank() -> ScanResultData.local("未识别到二维码", "请换一张清晰的二维码图片再试", button = "确定", color = "#999999")
            link -> ScanResultData.local("扫描成功", text!!, button = "打开", color = "#FF9744", action = "open")
            else -> ScanResultData.local("扫描结果", text!!, button = "确定", color = "#FF9744")
        }
        val b = DialogScanResultBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(b.root)
        b.tvTitle.text = data.title
        b.tvContent.text = data.content
        b.tvPoints.text = data.points
        b.tvPoints.visibility = if (data.points.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.btnConfirm.text = data.button
        // parseColor throws on a bad color string, and runCatching then keeps the button's default
        // color.
        runCatching { b.btnConfirm.setTextColor(Color.parseColor(data.color)) }
        b.btnConfirm.setOnClickListener {
            // Only a link result carries the "open" action. Its URL is the dialog content.
            if (data.action == "open") {
                startActivity(Intent(this, HtmlContentActivity::class.java).putExtra(HtmlContentActivity.EXTRA_URL, data.content))
            }
            dialog.dismiss()
        }
        // However the dialog closes, the activity finishes with it.
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }
}
