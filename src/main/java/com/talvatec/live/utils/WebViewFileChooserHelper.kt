/*
 * Connects a WebView's file-chooser and media-permission callbacks to activity-result launchers,
 * runtime permission prompts and camera capture. onShowFileChooser stores the page's callback. It
 * then opens either the system photo picker or a GET_CONTENT or capture intent, and asks for
 * CAMERA through a dialog first when capture needs it. onPermissionRequest maps web video and
 * audio capture to CAMERA and RECORD_AUDIO, and holds the request until the permission launcher
 * reports back. The callback, pending intent, pending request and camera URI are shared by these
 * paths, and each result or cancel clears the ones it consumed. The launchers are registered at
 * construction, so the helper has to be built before the activity reaches STARTED.
 */
package com.talvatec.live.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * One instance serves one activity. Callers forward WebChromeClient's chooser and permission
 * callbacks here and call destroy so that nothing pending is left unanswered.
 */
class WebViewFileChooserHelper(
    private val activity: AppCompatActivity,
    private val logTag: String = "WebViewFileChooser"
) {
    /**
     * FileProvider URI that a capture intent writes into. It is returned to the page when the
     * camera reports RESULT_OK without any data.
     */
    private var cameraOutputUri: Uri? = null

    /**
     * The page's chooser callback, held until a result, cancellation or newer chooser answers it.
     * Each path nulls it as it answers.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Capture intent waiting for a CAMERA grant. The permission launcher's callback launches it.
     */
    private var pendingFileChooserIntent: Intent? = null

    private var pendingPermissionRequest: PermissionRequest? = null

    /**
     * Web resource strings to grant, not Android permission names.
     */
    private var pendingPermissionResources: Array<String> = emptyArray()

    /**
     * Receives results from both GET_CONTENT and camera capture intents.
     */
    private val fileChooserLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFileChooserResult(result.resultCode, result.data)
        }

    /**
     * Shared by the chooser flow and the web permission flow. A single result resumes or rejects
     * whichever of the two is pending.
     */
    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsResult ->
            PermissionRequestPolicy.recordResults(permissionsResult)
            // True only when the map is non-empty and every entry is granted. For example,
            // {CAMERA=true, RECORD_AUDIO=false} gives false, and an empty map from a dismissed
            // prompt counts as denied.
            val allGranted = listOf(permissionsResult).any { it.isNotEmpty() && it.values.all { granted -> granted } }

            if (allGranted) {
                // Both a pending intent and a pending request can be waiting at once, and one
                // result settles both.
                pendingFileChooserIntent?.let { launchChooserIntent(it) }
                pendingPermissionRequest?.let { request ->
                    val resourcesToGrant = pendingPermissionResources
                    // The resources are captured before the post, because the fields are cleared
                    // below before the runnable may run.
                    activity.runOnUiThread {
                        if (resourcesToGrant.isNotEmpty()) {
                            request.grant(resourcesToGrant)
                        } else {
                            request.deny()
                        }
                    }
                }
            } else {
                // Answers the page's callback with null so that its chooser closes.
                cancelFileChooser()
                pendingPermissionRequest?.let { request ->
                    activity.runOnUiThread { request.deny() }
                }
            }

            // Cleared so that a later permission result cannot replay a request that has already
            // been answered.
            pendingFileChooserIntent = null
            pendingPermissionRequest = null
            pendingPermissionResources = emptyArray()
        }

    private val pickVisualMediaLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            val callback = filePathCallback
            filePathCallback = null
            // A null URI (picker dismissed) becomes a null array, which the page treats as
            // cancellation.
            callback?.onReceiveValue(uri?.let { arrayOf(it) })
            cameraOutputUri = null
        }

    /**
     * Answers any open chooser with null and denies any held web request.
     */
    fun destroy() {
        cancelFileChooser()
        pendingPermissionRequest?.let { request ->
            activity.runOnUiThread { request.deny() }
        }
        pendingPermissionRequest = null
        pendingPermissionResources = emptyArray()
    }

    fun onPermissionRequest(request: PermissionRequest?) {
        if (request == null) {
            return
        }

        // Only camera and microphone capture are considered. In a mixed request, the other
        // resources are left out of any grant.
        val requestedWebResources = request.resources.filter { resource ->
            resource == PermissionRequest.RESOURCE_VIDEO_CAPTURE ||
                resource == PermissionRequest.RESOURCE_AUDIO_CAPTURE
        }

        // Nothing grantable remains, so the page is refused at once.
        if (requestedWebResources.isEmpty()) {
            request.deny()
            return
        }

        val requiredAndroidPermissions = requestedWebResources.mapNotNull { resource ->
            when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
                else -> null
            }
        }

        val missingPermissions = requiredAndroidPermissions.filter { permission ->
            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
        }

        // Every needed Android permission is already held, so no prompt is shown.
        if (missingPermissions.isEmpty()) {
            request.grant(requestedWebResources.toTypedArray())
            return
        }

        // Permissions that PermissionRequestPolicy reports as denied are not prompted again, and
        // the page gets a refusal.
        if (PermissionRequestPolicy.hasDenied(missingPermissions)) {
            request.deny()
            return
        }

        // Held here until the permission launcher or the dialog's cancel settles it.
        pendingPermissionRequest = request
        pendingPermissionResources = requestedWebResources.toTypedArray()

        WebViewMediaPermissionDialog.show(
            activity = activity,
            permissions = missingPermissions,
            onContinue = {
                permissionLauncher.launch(missingPermissions.toTypedArray())
            },
            onCancel = {
                pendingPermissionRequest?.let { pendingRequest ->
                    activity.runOnUiThread { pendingRequest.deny() }
                }
                pendingPermissionRequest = null
                pendingPermissionResources = emptyArray()
            }
        )
    }

    fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Any earlier chooser is answered with null first, because a new request replaces it.
        cancelFileChooser()
        if (callback == null) {
            // False tells the WebView that no chooser was shown.
            return false
        }

        filePathCallback = callback
        val acceptTypes = fileChooserParams?.acceptTypes ?: emptyArray()
        val capture = fileChooserParams?.isCaptureEnabled == true

        val imageOnly = acceptTypes.isEmpty() || acceptTypes.any { it.startsWith("image", ignoreCase = true) || it == "*/*" }
        val videoOnly = acceptTypes.isEmpty() || acceptTypes.any { it.startsWith("video", ignoreCase = true) || it == "*/*" }

        // Image-only requests on API 33+ go through the system photo picker
        if (!capture && imageOnly && !videoOnly && acceptTypes.all { it.startsWith("image", ignoreCase = true) } &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If the picker cannot be launched, the intent-based chooser is used instead. That
            // path also runs the camera permission check.
            activity.runOnUiThread {
                try {
                    pickVisualMediaLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } catch (e: Exception) {
                    launchLegacyChooser(acceptTypes, capture)
                }
            }
            // True because the callback will be answered later by a launcher result.
            return true
        }

        val intent = buildLegacyChooserIntent(acceptTypes, capture)

        if (intent == null) {
            cancelFileChooser()
            return false
        }
        // Capture intents go through the CAMERA check. A GET_CONTENT intent needs no permission
        // and launches directly.
        launchFileChooserWithPermission(intent)
        return true
    }

    /**
     * Chooses between camera capture and content picking from the page's accept types and capture
     * flag.
     */
    private fun buildLegacyChooserIntent(acceptTypes: Array<String>, capture: Boolean): Intent? {
        val imageOnly = acceptTypes.isEmpty() || acceptTypes.any { it.startsWith("image", ignoreCase = true) || it == "*/*" }
        val videoOnly = acceptTypes.isEmpty() || acceptTypes.any { it.startsWith("video", ignoreCase = true) || it == "*/*" }

        if (capture) {
            return when {
                // Video capture is used only when video is wanted without images, for example
                // ["video/mp4"]. Every other capture request, including empty accept types, takes
                // a photo.
                videoOnly && !imageOnly -> createVideoCaptureIntent()
                else -> createImageCaptureIntent()
            }
        }

        return Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (acceptTypes.isNotEmpty() && acceptTypes.any {
                    !it.startsWith("image", ignoreCase = true) && !it.startsWith("video", ignoreCase = true)
                }) {
                type = "*/*"
            } else if (imageOnly && videoOnly) {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            } else if (videoOnly) {
                type = "video/*"
            } else {
                type = "image/*"
            }
        }
    }

    /**
     * Idempotent: once the callback is null, repeated calls only clear state.
     */
    internal fun cancelFileChooser() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        cameraOutputUri = null
        pendingFileChooserIntent = null
    }

    private fun createImageCaptureIntent(): Intent {
        // A timestamped file in the app's external pictures directory. The directory is created if
        // missing.
        val photoFile = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "webview_capture_${System.currentTimeMillis()}.jpg"
        ).also { it.parentFile?.mkdirs() }
        // The authority is the package name plus ".fileprovider". FileProvider throws
        // IllegalArgumentException unless a provider with that authority and a path covering this
        // file is declared.
        cameraOutputUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.fileprovider",
            photoFile
        )
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri)
            // Write permission lets the camera app store the image at the URI. Read permission
            // lets it read the URI back.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    private fun createVideoCaptureIntent(): Intent {
        // Same scheme as photo capture, but with the movies directory and an .mp4 name.
        val videoFile = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "webview_video_${System.currentTimeMillis()}.mp4"
        ).also { it.parentFile?.mkdirs() }
        cameraOutputUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.fileprovider",
            videoFile
        )
        return Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    /**
     * Turns an activity result into the URI array that the page's callback expects.
     */
    private fun handleFileChooserResult(resultCode: Int, data: Intent?) {
        val callback = filePathCallback
        filePathCallback = null

        // No callback means the chooser was already answered, for example by cancel. The result is
        // dropped.
        if (callback == null) {
            cameraOutputUri = null
            return
        }

        // Multiple selections in clipData win, then a single data URI, then the capture file.
        // Camera apps often return no data, so the capture case usually lands on cameraUri.
        val results: Array<Uri>? = if (resultCode == android.app.Activity.RESULT_OK) {
            val clipData = data?.clipData
            val dataUri = data?.data
            val cameraUri = cameraOutputUri

            when {
                clipData != null -> {
                    Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
                }
                dataUri != null -> arrayOf(dataUri)
                cameraUri != null -> arrayOf(cameraUri)
                else -> null
            }
        } else {
            null
        }

        callback.onReceiveValue(results)
        cameraOutputUri = null
    }

    /**
     * Posted to the UI thread. A failed launch, such as no app handling the intent, answers the
     * page with null.
     */
    private fun launchChooserIntent(intent: Intent) {
        activity.runOnUiThread {
            try {
                fileChooserLauncher.launch(intent)
            } catch (e: Exception) {
                cancelFileChooser()
            }
        }
    }

    /**
     * Collects the permissions the target intent needs and launches at once, sends the user to
     * settings, or asks first, depending on what is missing.
     */
    private fun launchFileChooserWithPermission(intent: Intent) {
        val requiredPermissions = getRequiredPermissions(resolveTargetIntent(intent))
        val missingPermissions = requiredPermissions.filter { permission ->
            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
        }

        when {
            missingPermissions.isEmpty() -> launchChooserIntent(intent)
            // Permissions that PermissionRequestPolicy reports as denied are not prompted again.
            // Both dialog choices end the chooser, and one also opens app settings.
            PermissionRequestPolicy.hasDenied(missingPermissions) -> {
                WebViewMediaPermissionDialog.showSettingsGuidance(
                    activity = activity,
                    permissions = missingPermissions,
                    onOpenSettings = {
                        cancelFileChooser()
                        openAppSettings()
                    },
                    onCancel = ::cancelFileChooser
                )
            }
            else -> {
                // Held so that the permission launcher can launch it if every permission is
                // granted.
                pendingFileChooserIntent = intent
                WebViewMediaPermissionDialog.show(
                    activity = activity,
                    permissions = missingPermissions,
                    onContinue = {
                        permissionLauncher.launch(missingPermissions.toTypedArray())
                    },
                    onCancel = {
                        cancelFileChooser()
                    }
                )
            }
        }
    }

    private fun launchLegacyChooser(acceptTypes: Array<String>, capture: Boolean) {
        val intent = buildLegacyChooserIntent(acceptTypes, capture)
        if (intent == null) {
            cancelFileChooser()
            return
        }
        launchFileChooserWithPermission(intent)
    }

    /**
     * Only the two capture actions need CAMERA. Content picking needs nothing.
     */
    private fun getRequiredPermissions(intent: Intent): Array<String> {
        val action = intent.action
        return when {
            action == null -> emptyArray()
            action == MediaStore.ACTION_IMAGE_CAPTURE -> arrayOf(Manifest.permission.CAMERA)
            action == MediaStore.ACTION_VIDEO_CAPTURE -> arrayOf(Manifest.permission.CAMERA)
            else -> emptyArray()
        }
    }

    /**
     * Unwraps an ACTION_CHOOSER so that permissions are checked against the real target intent. It
     * falls back to the wrapper when no inner intent is present.
     */
    private fun resolveTargetIntent(intent: Intent): Intent {
        if (intent.action != Intent.ACTION_CHOOSER) {
            return intent
        }
        val inner = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        }
        return inner ?: intent
    }

    /**
     * Opens this app's system details page, where the user can grant permissions by hand.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
}
