/*
 * Builds one view per question in order and records, for each, a closure that reads that view's
 * current answer. submit calls every closure, stops at the first empty value, pairs the values by
 * index with questionnaire.questions and sends them. On success it marks the questionnaire
 * submitted, closes, shows a confirmation and tells the listener. The answers list and the
 * question list share one order, so index i of one always matches index i of the other.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.talvatec.live.databinding.LivekitDialogQuestionnaireDetailBinding
import com.talvatec.live.model.Questionnaire
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.util.ToastUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fills in one questionnaire of a live room: type 1 questions take one choice, type 2 several, and
 * questions without choices (type 3) a text. Choices come as one "a|b|c" string. Every question must
 * be answered; the answers go to the server as a JSON array of {title, answer}.
 */
class QuestionnaireDetailDialog(context: Context, private val questionnaire: Questionnaire, roomID: Int) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    fun interface OnQuestionnaireSubmittedListener {
        fun onQuestionnaireSubmitted()
    }

    private var listener: OnQuestionnaireSubmittedListener? = null
    /**
     * Holds one reader per question, added in the same order as questionnaire.questions, so submit
     * can take values[i] as the answer to question i.
     */
    private val answers = mutableListOf<() -> String>()

    fun setOnQuestionnaireSubmittedListener(listener: OnQuestionnaireSubmittedListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = LivekitDialogQuestionnaireDetailBinding.inflate(layoutInflater)
        setContentView(b.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        b.ivDetailBack.setOnClickListener { dismiss() }
        b.tvDetailTitle.text = questionnaire.title
        b.tvDetailDescription.text = "填写时间：${questionnaire.time1.orEmpty()} 至 ${questionnaire.time2.orEmpty()}"
        b.tvDetailRemarks.text = questionnaire.remarks
        // Questions are numbered from 1, and the missing-answer toast in submit uses the same
        // numbering.
        questionnaire.questions.orEmpty().forEachIndexed { i, q -> addQuestion(b.layoutFormContainer, i + 1, q) }
        b.btnQuestionnaireSubmit.setOnClickListener { submit(it) }
    }

    private fun addQuestion(form: LinearLayout, no: Int, q: Questionnaire.Question) {
        form.addView(TextView(form.context).apply {
            text = "$no. ${q.title.orEmpty()}"
            setPadding(0, 24, 0, 8)
        })
        // Blank and whitespace-only choices are dropped. For example "a| |b" gives ["a","b"],
        // while a null choices string gives [""], which filters to empty and so becomes a text
        // question.
        val choices = q.choices.orEmpty().split('|').map { it.trim() }.filter { it.isNotEmpty() }
        val answer: () -> String = when {
            // A question with no usable choices always gets a text field, whatever its type. The
            // reader trims the text, so spaces alone count as unanswered.
            choices.isEmpty() || q.type == 3 -> EditText(form.context).also { form.addView(it) }.let { input -> { input.text.toString().trim() } }
            // Checked boxes are joined in display order with "|", so ticking the first and third
            // of a|b|c gives "a|c". Ticking none gives "", which submit treats as unanswered.
            q.type == 2 -> choices.map { c -> CheckBox(form.context).apply { text = c }.also { form.addView(it) } }
                .let { boxes -> { boxes.filter { it.isChecked }.joinToString("|") { it.text } } }
            else -> RadioGroup(form.context).also { g ->
                form.addView(g)
                // With nothing selected, checkedRadioButtonId is -1, findViewById returns null and
                // the reader gives "".
                choices.forEach { c -> g.addView(RadioButton(form.context).apply { text = c }) }
            }.let { g -> { g.findViewById<RadioButton>(g.checkedRadioButtonId)?.text?.toString().orEmpty() } }
        }
        answers.add(answer)
    }

    private fun submit(button: View) {
        val values = answers.map { it() }
        // Takes the first unanswered question. For example, values ["x","","y"] give missing = 1,
        // and the toast names question 2.
        val missing = values.indexOfFirst { it.isEmpty() }
        if (missing >= 0) {
            ToastUtil.info(context, "请回答第${missing + 1}题")
            return
        }
        val contents = JSONArray()
        questionnaire.questions.orEmpty().forEachIndexed { i, q ->
            contents.put(JSONObject().put("title", q.title.orEmpty()).put("answer", values[i]))
        }
        // The button stays disabled while the request runs, so a second tap can't send the answers
        // twice. Only the failure path turns it back on.
        button.isEnabled = false
        NetworkManager.getInstance(context).submitQuestionnaire(questionnaire.id, contents.toString(),
            object : NetworkManager.SubmitQuestionnaireCallback {
                override fun onSuccess() {
                    // Posting through the button runs the close-and-notify steps on the UI thread.
                    button.post { onSubmitted() }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    button.post { button.isEnabled = true }
                    ToastUtil.warning(context, "提交失败：$errorMessage")
                }
            })
    }

    private fun onSubmitted() {
        // Sets the flag on the shared Questionnaire object, which AudienceActivity checks before
        // it offers the same questionnaire again.
        questionnaire.submitted = true
        dismiss()
        CheckInResultDialog(context, "问卷提交成功").show()
        listener?.onQuestionnaireSubmitted()
    }
}
