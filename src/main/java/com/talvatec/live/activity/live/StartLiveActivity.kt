/*
 * Creates and closes a live room through the TUIRoomEngine from sharedInstance(), with one button
 * to start and one to stop. initData registers an observer that shows a toast when the user is
 * kicked offline or the room is dismissed. onDestroy destroys the room and removes that same
 * observer. Engine callbacks switch to the UI thread before touching views, and the buttons swap
 * their enabled states only when a create or destroy call succeeds. Starting requires a TUILogin
 * user to be logged in.
 */
package com.talvatec.live.activity.live

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityStartLiveBinding
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.cloud.tuikit.engine.room.TUIRoomObserver
import com.tencent.qcloud.tuicore.TUILogin
import kotlin.jvm.JvmStatic

/**
 * Activity for starting live streams
 */
class StartLiveActivity : BaseActivity<ActivityStartLiveBinding>() {

    companion object {
        private const val TAG = "StartLiveActivity"

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, StartLiveActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Null until initData runs; every use goes through ?. so calls made before then do nothing.
     */
    private var roomEngine: TUIRoomEngine? = null

    /**
     * Kept so onDestroy can remove the exact instance that was added.
     */
    private var roomObserver: TUIRoomObserver? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_start_live
    }

    override fun initView() {
        setupClickListeners()
    }

    override fun initData() {
        initRoomEngine()
    }

    private fun initRoomEngine() {
        roomEngine = TUIRoomEngine.sharedInstance()
        val observer = object : TUIRoomObserver() {
            override fun onKickedOffLine(message: String?) {
                runOnUiThread {
                    Toast.makeText(this@StartLiveActivity, "您已被踢下线", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onRoomDismissed(roomId: String?, reason: TUIRoomDefine.RoomDismissedReason?) {
                Log.d(TAG, "Room dismissed: $roomId")
                runOnUiThread {
                    Toast.makeText(this@StartLiveActivity, "直播间已关闭", Toast.LENGTH_SHORT).show()
                }
            }
        }
        roomObserver = observer
        roomEngine?.addObserver(observer)
    }

    private fun setupClickListeners() {
        binding!!.btnStartLive.setOnClickListener {
            startLive()
        }

        binding!!.btnStopLive.setOnClickListener {
            stopLive()
        }
    }

    private fun startLive() {
        // Without a login the method stops at a toast and no room is requested.
        if (!TUILogin.isUserLogined()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        // Every start asks for the same fixed name and room id.
        val roomInfo = TUIRoomDefine.RoomInfo().apply {
            name = "测试直播间"
            roomId = "test_room_001"
        }

        roomEngine?.createRoom(roomInfo, object : TUIRoomDefine.ActionCallback {
            override fun onSuccess() {
                runOnUiThread {
                    Toast.makeText(this@StartLiveActivity, "直播间创建成功", Toast.LENGTH_SHORT).show()
                    // After a successful create, start stays disabled until a destroy succeeds,
                    // since only these callbacks change the buttons.
                    binding!!.btnStartLive.isEnabled = false
                    binding!!.btnStopLive.isEnabled = true
                }
            }

            // On failure the buttons keep their current states, so the user can try again.
            override fun onError(error: TUICommonDefine.Error?, message: String?) {
                Log.e(TAG, "Failed to create room: $error, $message")
                runOnUiThread {
                    Toast.makeText(this@StartLiveActivity, "创建直播间失败: $message", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun stopLive() {
        roomEngine?.destroyRoom(object : TUIRoomDefine.ActionCallback {
            // Success reverses the toggle: start becomes enabled again and stop disabled.
            override fun onSuccess() {
                runOnUiThread {
                    Toast.makeText(this@StartLiveActivity, "直播间已关闭", Toast.LENGTH_SHORT).show()
                    binding!!.btnStartLive.isEnabled = true
                    binding!!.btnStopLive.isEnabled = false
                }
            }

            override fun onError(error: TUICommonDefine.Error?, message: String?) {
                Log.e(TAG, "Failed to destroy room: $error, $message")
                runOnUiThread {
                    Toast.makeText(this@StartLiveActivity, "关闭直播间失败: $message", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The room is destroyed with no callback whether or not one was created, then the observer
        // is removed and roomObserver cleared so the instance is released.
        roomEngine?.destroyRoom(null)
        roomObserver?.let { roomEngine?.removeObserver(it) }
        roomObserver = null
    }
}
