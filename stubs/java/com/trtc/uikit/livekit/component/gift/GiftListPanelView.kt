// Stand-in for the live-kit UI (not served by any registry here): the gifts of a live from the room engine as
// buttons; a tap asks the listener to send one, sendGift sends it through the engine.
package com.trtc.uikit.livekit.component.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.GridLayout
import android.widget.Toast
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine

class GiftListPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs) {

    interface OnSendGiftListener {
        fun onSendGift(giftPanel: GiftListPanelView, gift: TUILiveGiftManager.GiftInfo, sendCount: Int)
    }

    private var roomId = ""
    private var listener: OnSendGiftListener? = null
    private val manager
        get() = TUIRoomEngine.sharedInstance()
            .getExtension(TUICommonDefine.ExtensionType.LIVE_GIFT_MANAGER) as TUILiveGiftManager

    init {
        columnCount = 4
    }

    fun init(roomId: String) {
        this.roomId = roomId
        manager.getGiftList(roomId, object : TUILiveGiftManager.GetGiftListCallback {
            override fun onSuccess(categories: List<TUILiveGiftManager.GiftCategory>?) {
                removeAllViews()
                categories.orEmpty().flatMap { it.giftList.orEmpty() }.forEach { gift ->
                    addView(Button(context).apply {
                        text = "${gift.name}\n${gift.coins}"
                        setOnClickListener { listener?.onSendGift(this@GiftListPanelView, gift, 1) }
                    })
                }
            }

            override fun onError(error: TUICommonDefine.Error?, message: String?) = toast("礼物加载失败: $message")
        })
    }

    fun setListener(listener: OnSendGiftListener?) {
        this.listener = listener
    }

    fun sendGift(gift: TUILiveGiftManager.GiftInfo, count: Int) {
        manager.sendGift(roomId, gift.giftId, count, object : TUIRoomDefine.ActionCallback {
            override fun onSuccess() = toast("已送出 ${gift.name} x$count")
            override fun onError(error: TUICommonDefine.Error?, message: String?) = toast("送礼失败: $message")
        })
    }

    private fun toast(text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
