/*
 * Shows a room's questionnaires in a full-screen, undimmed dialog with four filter tabs, and opens
 * the detail dialog for a tapped card when filling is allowed. Each onStart or
 * refreshQuestionnaires call fetches the list from NetworkManager. A successful reply stores the
 * list and calls selectTab(0), which restyles the tabs and has filterQuestionnaires rebuild the
 * cards. Each card's tab comes from getQuestionnaireStatus, which reads the two time strings and
 * the finished, submitted and enabled flags. A card tap re-checks those flags and the time window
 * itself; if both pass, it opens QuestionnaireDetailDialog and dismisses this dialog.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.activity.live.AudienceActivity
import com.talvatec.live.model.Questionnaire
import com.talvatec.live.network.NetworkManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QuestionnaireListDialog(context: Context, private val roomID: Int) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    private var tabAll: TextView? = null
    private var tabNotStart: TextView? = null
    private var tabRunning: TextView? = null
    private var tabFinished: TextView? = null
    private var questionnaireListLayout: LinearLayout? = null
    /**
     * Index of the last selected tab: 0 all, 1 not started, 2 running, 3 finished, the same codes
     * getQuestionnaireStatus returns.
     */
    private var currentTab = 0
    /**
     * Last list fetched for roomID. It stays null until the first successful fetch, so filtering
     * draws nothing before then.
     */
    private var questionnaireList: List<Questionnaire>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.livekit_dialog_questionnaire_list)

        // 透明背景，不调暗背景，点击外部不关闭
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setDimAmount(0f)
        }

        // 返回按钮
        findViewById<View>(R.id.iv_questionnaire_list_back)?.setOnClickListener {
            dismiss()
        }

        tabAll = findViewById(R.id.tab_all)
        tabNotStart = findViewById(R.id.tab_not_start)
        tabRunning = findViewById(R.id.tab_running)
        tabFinished = findViewById(R.id.tab_finished)
        questionnaireListLayout = findViewById(R.id.layout_questionnaire_list)

        // Tab indexes double as status codes, so filterQuestionnaires can compare a
        // questionnaire's status directly with the tab.
        tabAll?.setOnClickListener { selectTab(0) }
        tabNotStart?.setOnClickListener { selectTab(1) }
        tabRunning?.setOnClickListener { selectTab(2) }
        tabFinished?.setOnClickListener { selectTab(3) }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog is shown, so reopening it refetches instead of reusing
        // questionnaireList.
        fetchQuestionnaires()
    }
    /*刷新当前列表页面*/
    public    fun  refreshQuestionnaires() {
        fetchQuestionnaires()
     }
    private fun fetchQuestionnaires() {
        NetworkManager.getInstance(context).getQuestionnaires(roomID, object : NetworkManager.QuestionnairesCallback {
            override fun onSuccess(questionnaires: List<Questionnaire>) {


                questionnaireList = questionnaires
                // Returns to the all tab after every successful fetch, which also redraws every
                // card from the new list.
                selectTab(0)
            }
            override fun onFailure(error: String) {
                // On failure the previous list and cards are left as they were.
                Toast.makeText(context, "获取问卷列表失败: $error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun addQuestionnaireCard(q: Questionnaire, status: Int) {
        val card = View.inflate(context, R.layout.item_questionnaire_card, null)
        val tvTitle: TextView? = card.findViewById(R.id.tv_questionnaire_title)
        val tvStartTime: TextView? = card.findViewById(R.id.tv_start_time)
        val tvEndTime: TextView? = card.findViewById(R.id.tv_end_time)
        val tvParticipants: TextView? = card.findViewById(R.id.tv_participants)
        val tvStatus: TextView? = card.findViewById(R.id.tv_status)

        // Child views are made non-clickable so taps on them reach the card's own listener.
        tvTitle?.let {
            it.text = q.title
            it.isClickable = false
            it.isFocusable = false
        }
        tvStartTime?.let {
            it.text = "开始时间：${q.time1}"
            it.isClickable = false
            it.isFocusable = false
        }
        tvEndTime?.let {
            it.text = "结束时间：${q.time2}"
            it.isClickable = false
            it.isFocusable = false
        }
        tvParticipants?.let {
            it.text = "" // 暂无参与人数数据
            it.isClickable = false
            it.isFocusable = false
        }
        tvStatus?.let {
            // 判断是否已提交或已结束
            val isFinished = q.isFinished || q.submitted
            // Finished or submitted overrides the status code: a finished questionnaire reads as
            // ended, a submitted one as completed, and both cards are drawn at 70% opacity. A
            // status code other than 1 to 3 leaves the badge as the layout sets it.
            when {
                isFinished -> {
                    it.text = if (q.isFinished) "已结束" else "已完成"
                    it.setBackgroundResource(R.drawable.livekit_questionnaire_status_finished_bg)
                    it.setTextColor(0xFFFFFFFF.toInt())
                    card.alpha = 0.7f
                }
                else -> when (status) {
                    1 -> {
                        it.text = "未开始"
                        it.setBackgroundResource(R.drawable.livekit_questionnaire_status_not_start_bg)
                        it.setTextColor(0xFF666666.toInt())
                    }
                    2 -> {
                        it.text = "进行中"
                        it.setBackgroundResource(R.drawable.livekit_questionnaire_status_running_bg)
                        it.setTextColor(0xFFFFFFFF.toInt())
                    }
                    3 -> {
                        it.text = "已结束"
                        it.setBackgroundResource(R.drawable.livekit_questionnaire_status_finished_bg)
                        it.setTextColor(0xFFFFFFFF.toInt())
                    }
                }
            }
            it.isClickable = false
            it.isFocusable = false
        }
        card.setOnClickListener {
            // Finished is checked before submitted, so a questionnaire that is both shows the
            // ended message.
            when {
                /*代表问卷已全部结束，根本无法填写了*/
                q.isFinished -> {
                    Toast.makeText(context, "该问卷已结束，不再允许填写", Toast.LENGTH_SHORT).show()
                }
                /*已经填写了，不能重复填写*/
                q.submitted -> {
                    Toast.makeText(context, "该问卷已完成，无法重复填写", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    // 判断是否在问卷时间范围内
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

                    val start = try {
                        // The arguments are year minus 1900, a zero-based month and the day, so
                        // this fallback is 1 Jan of year 1. A missing or unparsable start time
                        // therefore never blocks filling.
                        q.time1?.let { sdf.parse(it) } ?: Date(1 - 1900, 0, 1) // 兜底最早时间
                    } catch (e: Exception) { Date(1 - 1900, 0, 1) }

                    val end = try {
                        // Likewise this is 1 Jan 2099, so a missing or unparsable end time never
                        // closes the window.
                        q.time2?.let { sdf.parse(it) } ?: Date(2099 - 1900, 0, 1) // 兜底最晚时间
                    } catch (e: Exception) { Date(2099 - 1900, 0, 1) }

                    // before and after are strict comparisons at minute precision, so a tap during
                    // the exact start or end minute is still allowed.
                    val now = Date()
                    if (now.before(start) || now.after(end)) {
                        Toast.makeText(context, "不在问卷期内，不允许填写", Toast.LENGTH_SHORT).show()
                    } else {
                        // 弹出详情Dialog
                        val detail = QuestionnaireDetailDialog(context, q, roomID)
                        // This dialog is dismissed right after the detail opens, but the listener
                        // keeps a reference to it. On submit, the listener refetches into this
                        // dialog and, when the context is an AudienceActivity, asks that activity
                        // to refresh its lists too.
                        detail.setOnQuestionnaireSubmittedListener(object : QuestionnaireDetailDialog.OnQuestionnaireSubmittedListener {
                            override fun onQuestionnaireSubmitted() {
                                // 问卷提交成功后刷新当前结果页（问卷列表）
                                refreshQuestionnaires()

                                // 通知 AudienceActivity 刷新相关的列表缓存数据
                                val ctx = context
                                if (ctx is AudienceActivity) {
                                    ctx.refreshRelatedLists()
                                }

                            }
                        })
                        detail.show()
                        dismiss()
                    }
                }
            }
        }
        card.isClickable = true
        card.isFocusable = true
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A 12dp gap below each card, converted to pixels: density 2.0 gives 24 px, and toInt
        // truncates any fraction.
        params.bottomMargin = (12 * context.resources.displayMetrics.density).toInt()
        questionnaireListLayout?.addView(card, params)
    }

    private fun filterQuestionnaires(tab: Int) {
        // Does nothing until both the layout and a fetched list exist. Otherwise it clears the old
        // cards first, so selecting a tab again never duplicates them.
        val layout = questionnaireListLayout ?: return
        val list = questionnaireList ?: return
        layout.removeAllViews()
        for (q in list) {
            val status = getQuestionnaireStatus(q)
            // Tab 0 keeps every questionnaire; every other tab keeps only those whose status code
            // equals the tab index.
            if (tab == 0 || tab == status) {
                addQuestionnaireCard(q, status)
            }
        }
    }

    /**
     * Returns 1 not started, 2 running or 3 finished. Example: with now between start and end and
     * the questionnaire neither finished nor submitted, isEnabled true gives 2 and false gives 1.
     * A null or unparsable time gives 3.
     */
    private fun getQuestionnaireStatus(q: Questionnaire): Int {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return try {
            val start = q.time1
            val end = q.time2
            if (start == null || end == null) return 3
            val startDate = sdf.parse(start)
            val endDate = sdf.parse(end)
            val now = Date()
            when {
                // Finished or submitted beats a future start, so such an entry falls through to 3
                // on the next line.
                now.before(startDate) && !(q.isFinished || q.submitted) -> 1 // 未开始
                now.after(endDate) || (q.isFinished || q.submitted) -> 3      // 已结束
                q.isEnabled -> 2                                              // 进行中
                else -> 1
            }
        } catch (e: ParseException) {
            // Only ParseException is caught; an unparsable time counts as finished.
            3
        }
    }

    private fun selectTab(tab: Int) {
        currentTab = tab
        // Exactly one tab is styled as selected, bold on the selected background; the rest get no
        // background and normal white text.
        updateTabStyle(tabAll, tab == 0)
        updateTabStyle(tabNotStart, tab == 1)
        updateTabStyle(tabRunning, tab == 2)
        updateTabStyle(tabFinished, tab == 3)
        filterQuestionnaires(tab)
    }

    private fun updateTabStyle(tab: TextView?, selected: Boolean) {
        // Missing tab views are skipped.
        tab ?: return
        if (selected) {
            tab.setBackgroundResource(R.drawable.livekit_questionnaire_tab_selected_bg)
            tab.setTextColor(0xFFA02025.toInt())
            tab.setTypeface(null, android.graphics.Typeface.BOLD)
        } else {
            tab.background = null
            tab.setTextColor(0xFFFFFFFF.toInt())
            tab.setTypeface(null, android.graphics.Typeface.NORMAL)
        }
    }
}
