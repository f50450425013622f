/*
 * Constructs a VideoCategoryManager in initView and then runs testLoadHotSearchData, whose only
 * action is a toast when the manager is null.
 */
package com.talvatec.live.activity.home

import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.databinding.ActivityTestHotSearchBinding
import com.talvatec.live.utils.VideoCategoryManager

class TestHotSearchActivity : BaseActivity<ActivityTestHotSearchBinding>() {
    
    companion object {
        private const val TAG = "TestHotSearchActivity"
    }
    
    /**
     * Null until initView constructs it, and it stays null if the constructor throws.
     */
    private var videoCategoryManager: VideoCategoryManager? = null

    /**
     * 测试加载热搜列表数据
     */
    private fun testLoadHotSearchData() {
        if (videoCategoryManager == null) {
            val msg = "VideoCategoryManager未初始化"
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }
    
    override fun getLayoutRes(): Int {
        return R.layout.activity_test_hot_search
    }
    
    override fun initView() {
        // A constructor exception skips the check and is reported in a long toast instead of
        // crashing the activity.
        try {
            // 初始化VideoCategoryManager
            videoCategoryManager = VideoCategoryManager(this)
            testLoadHotSearchData()
        } catch (e: Exception) {
            Toast.makeText(this, "初始化失败: " + e.message, Toast.LENGTH_LONG).show()
        }
    }
    
    override fun initData() {
    }
}
