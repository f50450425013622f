/*
 * Shows the signed-in user's red packets as a table, with the remaining amount taken from the
 * cached user. initView wires the toolbar and withdraw button and assigns the lateinit cache,
 * which the request and the amount refresh both read, so it must run first. A successful response
 * replaces redPackets, refreshes the amount and rebuilds the table from scratch, while onResume
 * refreshes only the amount.
 */
package com.talvatec.live.activity.mine

import android.content.Intent
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talvatec.live.R
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityRedPackets2Binding
import com.talvatec.live.model.ApiResponse
import com.talvatec.live.model.RedPacket
import com.talvatec.live.network.ApiClient
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.util.getMaterialToolbar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的红包页面 2
 * 表格格式显示每一笔红包及个数
 */
class RedPacketsActivity2 : BaseActivity<ActivityRedPackets2Binding>() {

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException; both
     * the request token and the displayed amount come from it.
     */
    private lateinit var cache: AppCacheManager
    /**
     * Starts empty and is replaced as a whole, never appended to, by each successful response; the
     * table renders exactly its contents.
     */
    private var redPackets: MutableList<RedPacket> = mutableListOf()

    override fun getLayoutRes(): Int = R.layout.activity_red_packets2

    override fun initView() {
        cache = AppCacheManager.getInstance(this)
        
        // 设置Toolbar
        setSupportActionBar(binding!!.toolbar.getMaterialToolbar())
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "我的权益"
        }
        binding!!.toolbar.getMaterialToolbar().setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        
        // 提现按钮点击事件
        binding!!.btnWithdraw.setOnClickListener {
            startActivity(Intent(applicationContext, WithdrawActivity::class.java))
        }
    }

    override fun initData() {
        // 调用API获取红包数据
        loadRedPacketsDataFromAPI()
    }

    /**
     * 在表格中显示红包数据
     */
    private fun displayRedPacketsInTable() {
        // Clears earlier rows so that a repeated load rebuilds the table instead of stacking a
        // second header and duplicate rows.
        binding!!.tableRedPackets.removeAllViews()
        
        // 添加表头
        val headerRow = TableRow(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@RedPacketsActivity2, R.color.md_primary))
            setPadding(16, 32, 16, 32)
        }
        
        headerRow.addView(TextView(this).apply {
            text = "时间"
            setTextColor(ContextCompat.getColor(this@RedPacketsActivity2, android.R.color.white))
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            minWidth = 200
        })
        
        headerRow.addView(TextView(this).apply {
            text = "来源"
            setTextColor(ContextCompat.getColor(this@RedPacketsActivity2, android.R.color.white))
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        })
        
        headerRow.addView(TextView(this).apply {
            text = "个数"
            setTextColor(ContextCompat.getColor(this@RedPacketsActivity2, android.R.color.white))
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            minWidth = 100
        })
        
        binding!!.tableRedPackets.addView(headerRow)
        
        // 显示"暂无数据"消息如果列表为空
        if (redPackets.isEmpty()) {
            // With no packets the table holds the header plus one placeholder row, and the method
            // returns before the data loop.
            val emptyRow = TableRow(this)
            val emptyText = TextView(this).apply {
                text = "暂无数据"
                setPadding(16, 32, 16, 32)
                gravity = android.view.Gravity.CENTER
                setTextColor(ContextCompat.getColor(this@RedPacketsActivity2, R.color.md_on_surface))
            }
            emptyRow.addView(emptyText)
            binding!!.tableRedPackets.addView(emptyRow)
            return
        }
        
        // 添加数据行
        redPackets.forEach { packet ->
            val dataRow = TableRow(this).apply {
                setPadding(16, 32, 16, 32)
            }
            
            dataRow.addView(TextView(this).apply {
                text = packet.entryTime
                textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                minWidth = 200
            })
            
            dataRow.addView(TextView(this).apply {
                text = packet.type
                textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                width = 0
            })
            
            dataRow.addView(TextView(this).apply {
                // Each row stands for one packet, so the count column is fixed at 1: three packets
                // give three rows each showing 1, not one row showing 3.
                text = "1"
                textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                minWidth = 100
            })
            
            binding!!.tableRedPackets.addView(dataRow)
        }
    }

    /**
     * 通过 API 加载红包数据
     */
    private fun loadRedPacketsDataFromAPI() {
        val apiService = ApiClient.getApiService()
        // The token is read from the cache at call time and sent with a Bearer prefix.
        val call = apiService.getUserRedPackets("Bearer ${cache.token}", 1, "0")
        
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update views directly.
        call.enqueue(object : Callback<ApiResponse<List<RedPacket>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<RedPacket>>>,
                response: Response<ApiResponse<List<RedPacket>>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()!!
                    // Only code 0 with non-null data counts as success; any other code, even on
                    // HTTP 200, keeps the previous list and table and shows the code in a warning.
                    if (apiResponse.code == 0 && apiResponse.data != null) {
                        // 更新本地数据
                        redPackets = apiResponse.data!!.toMutableList()
                        
                        // 更新红包金额显示
                        updateRedPacketsCount()
                        
                        // 显示红包数据到表格
                        displayRedPacketsInTable()
                    } else {
                        ToastUtil.warning(this@RedPacketsActivity2, "获取红包数据失败: 返回错误码 ${apiResponse.code}")
                    }
                } else {
                    try {
                        // Reading the error body can throw, so the catch falls back to a message
                        // with only the HTTP status.
                        val errorMsg = response.errorBody()?.string() ?: "未知错误"
                        ToastUtil.warning(this@RedPacketsActivity2, "获取红包数据失败: ${response.code()} - $errorMsg")
                    } catch (e: Exception) {
                        ToastUtil.warning(this@RedPacketsActivity2, "获取红包数据失败: ${response.code()}")
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<List<RedPacket>>>, t: Throwable) {
                // Transport failures leave the list and table as they were and only show the
                // exception message.
                ToastUtil.warning(this@RedPacketsActivity2, "网络错误: ${t.message}")
            }
        })
    }

    /**
     * Formats the cached user's remaining amount to two decimals, e.g. 12.5 becomes 12.50; it does
     * not depend on the fetched packets.
     */
    private fun updateRedPacketsCount() {
        // 使用cache.user中的红包金额
        binding!!.tvAmount.text = String.format("%.2f", cache.user.amountRemaining)
    }

    /**
     * Re-reads the amount from the cache each time the screen returns, without reloading the
     * packet list.
     */
    override fun onResume() {
        super.onResume()
        // 刷新红包金额显示
        updateRedPacketsCount()
    }
}
