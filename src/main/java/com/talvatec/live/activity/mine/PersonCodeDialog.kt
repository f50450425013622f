/*
 * Activity that lets the user pick one of their groups, fetch a code image for it and share that
 * image. onCreate sets up the cache and then calls initViews, which requests the group list and
 * fills llGroupContainer with one radio button per group. Tapping a button records its groupID and
 * unchecks the others. Confirm sends getMyCode with that ID and hands the response to
 * PersonCodeCallback, which writes base64 and imgCode back into this activity. Share then passes
 * the stored base64 and the cached user's openID to WeChatShareUtil.
 */
package com.talvatec.live.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.Group
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.WeChatShareUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonCodeDialog : AppCompatActivity() {

    private lateinit var llGroupContainer: LinearLayout
    private lateinit var btnConfirm: LinearLayout
    private lateinit var btnShare: LinearLayout
    /**
     * This is public because PersonCodeCallback loads the decoded code into it.
     */
    lateinit var imgCode: ImageView
    private lateinit var cache: AppCacheManager
    private var groups: MutableList<Group> = mutableListOf()
    /**
     * The value 0 means no group is chosen, and confirm refuses to request a code while it stays
     * 0.
     */
    private var groupID = 0
    /**
     * This holds the Base64 image text written by PersonCodeCallback. It is empty until a code has
     * been fetched, and share requires it to be non-empty.
     */
    var base64 = ""

    /**
     * Each button is inflated without a parent and gets a freshly generated ID, so
     * handleRadioSelection can tell the clicked one apart. The Group travels in tag so the click
     * can recover its groupID.
     */
    private fun createRadioButton(group: Group, index: Int): RadioButton {
        val radioButton = layoutInflater.inflate(R.layout.item_radio_button, null) as RadioButton

        radioButton.apply {
            // 生成唯一ID
            id = View.generateViewId()
            // 设置文本
            text = group.title
            // 设置数据标记
            tag = group
            setOnClickListener { handleRadioSelection(it) }
        }
        return radioButton
    }
    private fun handleRadioSelection(view: View) {
        val radioButton = view as RadioButton
        val selectedGroup = radioButton.tag as? Group
        selectedGroup?.let {
            groupID = it.groupID
        }
        // The buttons sit in a plain LinearLayout rather than a RadioGroup, so single selection is
        // enforced by hand. Every child whose ID differs from the clicked one is unchecked.
        val clickedId = view.id
        val childCount = llGroupContainer.childCount

        // 遍历所有RadioButton，取消非当前点击项的选中状态
        for (i in 0 until childCount) {
            // The cast holds because the container is filled only with buttons from
            // createRadioButton.
            val child = llGroupContainer.getChildAt(i) as RadioButton
            if (child.id != clickedId) {
                child.isChecked = false
            }
        }
    }
    /**
     * This must run after cache is assigned, because the group request reads cache.token
     * immediately.
     */
    private fun initViews() {
        llGroupContainer = findViewById(R.id.ll_group_container)
        btnConfirm = findViewById(R.id.btn_confirm)
        btnShare = findViewById(R.id.btn_share)
        imgCode = findViewById(R.id.img_code)
        findViewById<ImageButton>(R.id.btn_exit).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btn_sccn)
        findViewById<View>(R.id.preview_image)
        val api = ApiClient.getApiService()
        api.getMyGroups("Bearer " + cache.token)
            .enqueue(object : Callback<List<Group>> {
                override fun onResponse(
                    call: Call<List<Group>>,
                    response: Response<List<Group>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let { groupList ->
                            // 处理分组数据
                            groups = groupList.toMutableList()

                            // The container is cleared before adding, so it holds exactly one
                            // button per returned group.
                            llGroupContainer.removeAllViews()
                            groups.forEachIndexed { index, group ->
                                val radioBtn = createRadioButton(group, index)
                                llGroupContainer.addView(radioBtn)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<List<Group>>, t: Throwable) {
                    ToastUtil.info(this@PersonCodeDialog, "加载群列表失败，请检查网络后重试！")
                }
            })

        btnConfirm.setOnClickListener {
            if (groupID == 0){
                ToastUtil.info(this,"请先选择群！")
                return@setOnClickListener
            }
            // Each confirm starts a new request, and its callback overwrites base64 and the image
            // with the latest result.
            api.getMyCode("Bearer " + cache.token, groupID).enqueue(PersonCodeCallback(this))
        }
        btnShare.setOnClickListener {
            if (base64.isEmpty()){
                ToastUtil.info(this,"请先生成推广码！")
                return@setOnClickListener
            }
            WeChatShareUtil.sharePicture(applicationContext, base64, 0, cache.user.openID)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_person_code)
        // The cache is assigned before initViews, which depends on it for the token and the user.
        cache = AppCacheManager.getInstance(this)
        initViews()
    }
}
