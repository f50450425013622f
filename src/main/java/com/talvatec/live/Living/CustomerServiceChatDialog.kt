/*
 * A full-screen translucent dialog that simulates a customer-service chat. onCreate inflates the
 * layout, caches the views, wires the listeners and posts a welcome line. Every message goes
 * through sendMessage, whether typed, tapped from a quick-question chip or a canned service reply.
 * sendMessage records the message and appends a bubble through addMessageView. Service replies are
 * scheduled on a main-looper Handler after a short delay. The four chips show one of two fixed
 * question sets, which the change-batch view cycles through.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.talvatec.live.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 客服会话弹窗
 */
class CustomerServiceChatDialog(context: Context) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    
    /**
     * 聊天消息数据类
     */
    class ChatMessage(
        val content: String,
        val isUser: Boolean,
        val time: Date
    )
    
    // 问题列表
    private val mQuestionSets = arrayOf(
        arrayOf(
            "门店地址在哪里？",
            "全国有多少门店？",
            "我要看病怎么联系？",
            "糖尿病注意事项。"
        ),
        arrayOf(
            "如何预约挂号？",
            "线上咨询怎么收费？",
            "报告多久可以出结果？",
            "如何查看历史订单？"
        )
    )
    
    // 当前显示的问题集合索引
    private var mCurrentQuestionSetIndex = 0
    
    /**
     * Appended in sendMessage, in the same order as bubbles are added to mMessageContainer.
     */
    private val mMessageList = mutableListOf<ChatMessage>()
    /**
     * Bound to the main looper so delayed replies run on the UI thread, where the bubble views can
     * be touched.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Avatar resources are read when each bubble is built, so changing them later affects only
     * bubbles added afterwards.
     */
    @DrawableRes
    private var mServiceAvatarRes = R.drawable.livekit_ic_customer_service2   // 客服头像资源，可自定义
    @DrawableRes
    private var mUserAvatarRes = R.drawable.ic_wechat    // 用户头像资源，可自定义

    /**
     * Filled by initViews, so they stay null until onCreate runs; every use goes through ?. for
     * that reason.
     */
    private var mMessageContainer: LinearLayout? = null
    private var mInputEditText: EditText? = null
    private var mSendButton: ImageView? = null
    private var mPhoneButton: ImageView? = null
    private var mCloseButton: ImageView? = null
    private var mScrollView: ScrollView? = null

    companion object {
        private const val SERVICE_PHONE = "12300000000"
    }

    /**
     * The order matters. The content view must exist before initViews looks up views, listeners
     * need those views, and the welcome message needs mMessageContainer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.livekit_dialog_customer_service_chat)
        window?.apply {
            // MATCH_PARENT on both axes with zero decor padding makes the window cover the whole
            // screen, dimmed behind by 0.4.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            decorView.setPadding(0, 0, 0, 0)  // 移除内边距
            setGravity(Gravity.CENTER)
            // 背景变暗程度
            setDimAmount(0.4f)
        }
        // 允许点击外部关闭弹窗
        setCanceledOnTouchOutside(true)
        initViews()
        setupListeners()
        initDefaultMessages()
    }

    private fun initViews() {
        mMessageContainer = findViewById(R.id.ll_message_container)
        mInputEditText = findViewById(R.id.et_input)
        mSendButton = findViewById(R.id.iv_send)
        mPhoneButton = findViewById(R.id.iv_phone)
        mCloseButton = findViewById(R.id.iv_close)
        mScrollView = findViewById(R.id.sv_messages)
    }

    private fun setupListeners() {
        mCloseButton?.setOnClickListener { dismiss() }
        mPhoneButton?.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$SERVICE_PHONE")
            context.startActivity(intent)
        }
        mSendButton?.setOnClickListener {
            // Input is trimmed, so whitespace-only text becomes empty; then nothing is sent and
            // the field keeps its text.
            val content = mInputEditText?.text?.toString()?.trim() ?: ""
            if (content.isNotEmpty()) {
                sendMessage(content, true)
                mInputEditText?.setText("")
                // 模拟客服回复
                mHandler.postDelayed({
                    sendMessage("收到您的消息，我们会尽快为您处理。", false)
                }, 1000)
            }
        }
        // 快捷问题点击事件
        val quickQuestionIds = listOf(R.id.tv_quick_q1, R.id.tv_quick_q2, R.id.tv_quick_q3, R.id.tv_quick_q4)
        quickQuestionIds.forEach { id ->
            findViewById<TextView>(id)?.setOnClickListener {
                // The listener receives a View; only a TextView's text can be read as the
                // question.
                if (it !is TextView) return@setOnClickListener
                val question = it.text.toString()
                if (question.isNotEmpty()) {
                    sendMessage(question, true)
                    // 模拟客服回复
                    mHandler.postDelayed({
                        sendMessage("好的，我这边帮您查询一下相关信息，请稍等~", false)
                    }, 800)
                }
            }
        }
        // Fills the chips with set 0 at startup, before any change-batch tap.
        updateQuickQuestions()
        
        // 换一换功能
        findViewById<View>(R.id.layout_change_batch)?.setOnClickListener {
            // 切换到下一组问题
            mCurrentQuestionSetIndex = (mCurrentQuestionSetIndex + 1) % mQuestionSets.size
            // The index wraps modulo the number of sets: with two sets it goes 0, 1, 0, and so on.
            updateQuickQuestions()
        }
        
        // 人工客服按钮点击事件
        findViewById<View>(R.id.ll_manual_service)?.setOnClickListener {
            // Adds only a service-side message, immediately, with no user message and no Handler
            // delay.
            sendMessage("已为您转接人工客服，请稍候~", false)
        }
    }
    
    /**
     * 更新快捷问题
     */
    private fun updateQuickQuestions() {
        val q1 = findViewById<TextView>(R.id.tv_quick_q1)
        val q2 = findViewById<TextView>(R.id.tv_quick_q2)
        val q3 = findViewById<TextView>(R.id.tv_quick_q3)
        val q4 = findViewById<TextView>(R.id.tv_quick_q4)
        
        // 获取当前问题集合
        val questions = mQuestionSets[mCurrentQuestionSetIndex]
        
        // Each set holds exactly four questions, matched by index to the four chips.
        q1?.text = questions[0]
        q2?.text = questions[1]
        q3?.text = questions[2]
        q4?.text = questions[3]
    }

    private fun initDefaultMessages() {
        // 客服欢迎语
        sendMessage("您好，欢迎咨询！有什么可以帮助您的吗？", false)
    }

    /**
     * 发送消息
     * @param content 消息内容
     * @param isUser true为用户消息，false为客服消息
     */
    private fun sendMessage(content: String, isUser: Boolean) {
        // The timestamp is taken when sendMessage runs; for delayed replies, that is when the
        // Handler fires.
        val message = ChatMessage(content, isUser, Date())
        mMessageList.add(message)
        addMessageView(message)
    }

    private fun addMessageView(message: ChatMessage) {
        // 用户和客服用不同的布局
        val layoutId = if (message.isUser) R.layout.livekit_item_chat_message_user else R.layout.livekit_item_chat_message_service
        val messageView = layoutInflater.inflate(layoutId, null)
        val tvContent = messageView.findViewById<android.widget.TextView>(R.id.tv_message_content)
        val tvTime = messageView.findViewById<android.widget.TextView>(R.id.tv_message_time)
        tvContent.text = message.content
        // Formats as 24-hour time, so a message sent at 2:05 pm shows "14:05".
        tvTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.time)
        // 设置头像
        val avatarView = if (message.isUser) {
            messageView.findViewById<ImageView>(R.id.iv_user_avatar)
        } else {
            messageView.findViewById<ImageView>(R.id.iv_service_avatar)
        }
        avatarView?.setImageResource(if (message.isUser) mUserAvatarRes else mServiceAvatarRes)
        mMessageContainer?.addView(messageView)
        // 自动滚动到底部
        mScrollView?.post {
            mScrollView?.fullScroll(View.FOCUS_DOWN)
        }
    }

    // 可供外部自定义头像
    fun setServiceAvatar(@DrawableRes resId: Int) {
        // Only bubbles added after this call use the new resource.
        mServiceAvatarRes = resId
    }
    fun setUserAvatar(@DrawableRes resId: Int) {
        mUserAvatarRes = resId
    }
}
