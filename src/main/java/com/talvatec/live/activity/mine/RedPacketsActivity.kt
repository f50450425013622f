/*
 * Shows the user's reward records. initData obtains the cache, then requests the records with the
 * cached token sent as a Bearer header. A successful response with code 0 and non-null data
 * replaces redPackets, and the count label and the table are then rebuilt from that list. Any
 * other outcome shows a warning toast and leaves the screen unchanged. The table is rebuilt from
 * scratch each time: a header row, then either one placeholder row or one row per record.
 */
package com.talvatec.live.activity.mine

import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityRedPacketsBinding
import com.talvatec.live.model.ApiResponse
import com.talvatec.live.model.RedPacket
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.util.getMaterialToolbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的权益页面
 * 展示收益次数和记录表格
 */
class RedPacketsActivity : BaseActivity<ActivityRedPacketsBinding>() {

    /**
     * Assigned in initData before the request reads its token; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cache: AppCacheManager
    /**
     * Replaced whole by each successful response, never appended to; both display methods read
     * only this list.
     */
    private var redPackets: MutableList<RedPacket> = mutableListOf()

    override fun getLayoutRes(): Int {
        return R.layout.activity_red_packets
    }

    override fun initView() {
        setupToolbar()
    }

    override fun initData() {
        cache = AppCacheManager.getInstance(this)
        loadRedPacketsDataFromAPI()
    }

    /**
     * 从API加载红包数据
     */
    private fun loadRedPacketsDataFromAPI() {
        val apiService = ApiClient.getApiService()
        // The trailing arguments are fixed literals, so every opening of the screen makes the same
        // single request.
        apiService.getUserRedPackets("Bearer ${cache.token}", 1, "0")
            .enqueue(object : Callback<ApiResponse<List<RedPacket>>> {
                // Retrofit on Android delivers enqueue callbacks on the main thread, so views are
                // updated here directly.
                override fun onResponse(call: Call<ApiResponse<List<RedPacket>>>, response: Response<ApiResponse<List<RedPacket>>>) {
                    if (response.isSuccessful && response.body() != null) {
                        val apiResponse = response.body()!!
                        // Only code 0 counts as success. For example, code 1 with data still shows
                        // the toast ending "返回错误码 1" and keeps the old list.
                        if (apiResponse.code == 0 && apiResponse.data != null) {
                            redPackets = apiResponse.data!!.toMutableList()
                            // The list must be assigned before these two calls, since both read
                            // redPackets rather than the response.
                            updateRedPacketsCount()
                            displayRedPacketsInTable()
                        } else {
                            ToastUtil.warning(this@RedPacketsActivity, "获取收益数据失败: 返回错误码 ${apiResponse.code}")
                        }
                    } else {
                        // Reading the error body consumes its stream and can throw; the catch
                        // falls back to a message with only the HTTP status.
                        try {
                            val errorBody = response.errorBody()?.string() ?: "未知错误"
                            ToastUtil.warning(this@RedPacketsActivity, "获取收益数据失败: ${response.code()} - $errorBody")
                        } catch (e: Exception) {
                            ToastUtil.warning(this@RedPacketsActivity, "获取收益数据失败: ${response.code()}")
                        }
                    }
                }
                
                override fun onFailure(call: Call<ApiResponse<List<RedPacket>>>, t: Throwable) {
                    ToastUtil.warning(this@RedPacketsActivity, "网络错误: ${t.message}")
                }
            })
    }

    /**
     * 更新获得收益次数显示
     */
    private fun updateRedPacketsCount() {
        // For example, three records give "获得收益：3次". An empty list gives "0次", and the table then
        // shows its placeholder row.
        val count = redPackets.size
        binding!!.tvRedPacketsCount.text = "获得收益：${count}次"
    }

    /**
     * 显示奖励数据表格
     */
    private fun displayRedPacketsInTable() {
        // Clearing first keeps repeated calls from stacking a second header and duplicate data
        // rows.
        binding!!.tableRedPackets.removeAllViews()
        
        // 添加表头
        val headerRow = TableRow(this)
        headerRow.setBackgroundColor(ContextCompat.getColor(this, R.color.app_theme_header))
        // setPadding takes raw pixels, so this spacing is not scaled by screen density.
        headerRow.setPadding(16, 32, 16, 32)
        
        val timeHeader = TextView(this).apply {
            text = "时间"
            setTextColor(ContextCompat.getColor(this@RedPacketsActivity, android.R.color.black))
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            // The same minimum widths are set on the time and count data cells, so the header and
            // the data rows share these minimums.
            minWidth = 200
        }
        headerRow.addView(timeHeader)
        
        val sourceHeader = TextView(this).apply {
            text = "来源"
            setTextColor(ContextCompat.getColor(this@RedPacketsActivity, android.R.color.black))
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        }
        headerRow.addView(sourceHeader)
        
        val countHeader = TextView(this).apply {
            text = "个数"
            setTextColor(ContextCompat.getColor(this@RedPacketsActivity, android.R.color.black))
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            minWidth = 100
        }
        headerRow.addView(countHeader)
        
        binding!!.tableRedPackets.addView(headerRow)
        
        // 如果没有数据，显示提示信息
        if (redPackets.isEmpty()) {
            // The placeholder sits alone in one row under the header, so the count label and the
            // table agree on zero records.
            val emptyRow = TableRow(this)
            val emptyText = TextView(this).apply {
                text = "暂无数据"
                setPadding(16, 32, 16, 32)
                gravity = android.view.Gravity.CENTER
                setTextColor(ContextCompat.getColor(this@RedPacketsActivity, R.color.md_on_surface))
            }
            emptyRow.addView(emptyText)
            binding!!.tableRedPackets.addView(emptyRow)
        } else {
            // 添加数据行
            for (redPacket in redPackets) {
                // Rows follow the order of the list as returned; nothing here sorts or filters it.
                val dataRow = TableRow(this)
                dataRow.setPadding(16, 32, 16, 32)
                
                val timeCell = TextView(this).apply {
                    text = redPacket.entryTime
                    textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                    minWidth = 200
                }
                dataRow.addView(timeCell)
                
                val typeCell = TextView(this).apply {
                    text = redPacket.type
                    textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                    width = 0
                }
                dataRow.addView(typeCell)
                
                val countCell = TextView(this).apply {
                    text = "1"  // 每条记录代表获得1个权益
                    textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                    minWidth = 100
                }
                dataRow.addView(countCell)
                
                binding!!.tableRedPackets.addView(dataRow)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "我的权益"
        }
        // This listener handles the up arrow, so this class needs no onOptionsItemSelected
        // override for it.
        binding!!.toolbar.getMaterialToolbar().setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
