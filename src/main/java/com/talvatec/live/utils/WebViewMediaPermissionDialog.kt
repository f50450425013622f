/*
 * Shows a non-cancelable AlertDialog that explains a camera and/or microphone request, or one that
 * offers to open settings. It picks the title and message from whether the permission collection
 * contains CAMERA, RECORD_AUDIO or both. The dialog is built inside runOnUiThread. A finishing or
 * destroyed activity gets no dialog and reports onCancel instead. Otherwise the two buttons each
 * map to one caller callback.
 */
package com.talvatec.live.utils

import android.Manifest
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talvatec.live.R

object WebViewMediaPermissionDialog {

    fun show(
        activity: AppCompatActivity,
        permissions: Collection<String>,
        onContinue: () -> Unit,
        onCancel: () -> Unit
    ) {
        val hasCamera = permissions.contains(Manifest.permission.CAMERA)
        val hasMicrophone = permissions.contains(Manifest.permission.RECORD_AUDIO)
        // Precedence is both, then microphone only, then camera. For example, {RECORD_AUDIO} picks
        // the microphone pair. A collection with neither permission, even an empty one, falls to
        // the camera wording.
        val (titleRes, messageRes) = when {
            hasCamera && hasMicrophone -> {
                R.string.web_media_permission_camera_microphone_title to R.string.web_media_permission_camera_microphone_message
            }
            hasMicrophone -> {
                R.string.web_media_permission_microphone_title to R.string.web_media_permission_microphone_message
            }
            else -> {
                R.string.web_media_permission_camera_title to R.string.web_media_permission_camera_message
            }
        }

        activity.runOnUiThread {
            // Checked inside the posted block because the activity may start finishing between the
            // call and the UI-thread run. This way no dialog is attached to a dying window, and
            // the caller still hears back through onCancel.
            if (activity.isFinishing || activity.isDestroyed) {
                onCancel()
                return@runOnUiThread
            }
            // setCancelable(false) stops back presses and outside taps from dismissing it, so only
            // the buttons end the dialog and trigger a callback.
            AlertDialog.Builder(activity).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(R.string.web_media_permission_continue) { _, _ -> onContinue() }
                .setNegativeButton(R.string.web_media_permission_cancel) { _, _ -> onCancel() }
                .setCancelable(false)
                .show()
        }
    }

    fun showSettingsGuidance(
        activity: AppCompatActivity,
        permissions: Collection<String>,
        onOpenSettings: () -> Unit,
        onCancel: () -> Unit
    ) {
        val hasCamera = permissions.contains(Manifest.permission.CAMERA)
        val hasMicrophone = permissions.contains(Manifest.permission.RECORD_AUDIO)
        // Same precedence as show, but only the title varies here. The message is always the fixed
        // settings text.
        val titleRes = when {
            hasCamera && hasMicrophone -> R.string.web_media_permission_camera_microphone_title
            hasMicrophone -> R.string.web_media_permission_microphone_title
            else -> R.string.web_media_permission_camera_title
        }

        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) {
                onCancel()
                return@runOnUiThread
            }
            AlertDialog.Builder(activity).setTitle(titleRes)
                .setMessage(R.string.web_media_permission_settings_message)
                .setPositiveButton(R.string.web_media_permission_open_settings) { _, _ -> onOpenSettings() }
                .setNegativeButton(R.string.web_media_permission_cancel) { _, _ -> onCancel() }
                .setCancelable(false)
                .show()
        }
    }
}
