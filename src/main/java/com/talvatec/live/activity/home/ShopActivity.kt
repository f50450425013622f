/*
 * Shows a list of shop items in a RecyclerView, filled from the shops API call. The request is
 * sent with the cached token as a Bearer header. A successful reply with code 0 and non-null data
 * is mapped into ShopItem rows. Every other outcome fills the list with ten items built locally by
 * loadMockShops. The progress bar covers the list while the request is in flight.
 */
package com.talvatec.live.activity.home

import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvatec.live.R
import com.talvatec.live.adapter.ShopAdapter
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityShopBinding
import com.talvatec.live.model.ApiResponse
import com.talvatec.live.model.Shop
import com.talvatec.live.model.ShopItem
import com.talvatec.live.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopActivity : BaseActivity<ActivityShopBinding>() {

    /**
     * Set in initData before loadShops runs, because the request reads the token from it.
     */
    private lateinit var cache: AppCacheManager
    private lateinit var adapter: ShopAdapter

    override fun getLayoutRes() = R.layout.activity_shop

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "积分商城"

        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        // One adapter instance is reused for every submitList call, whether the rows come from the
        // server or from loadMockShops.
        adapter = ShopAdapter()
        binding!!.recyclerView.adapter = adapter
    }

    override fun initData() {
        cache = AppCacheManager.getInstance(this)
        loadShops()
    }

    private fun loadShops() {
        showLoading()
        val call = ApiClient.getApiService().getShops("Bearer ${cache.token}")
        call.enqueue(object : Callback<ApiResponse<List<Shop>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<Shop>>>,
                response: Response<ApiResponse<List<Shop>>>
            ) {
                // An HTTP error, an empty body, a non-zero code or null data all lead to
                // loadMockShops, so the list is never left empty after a reply.
                if (response.isSuccessful && response.body() != null) {
                    val res = response.body()!!
                    if (res.code == 0 && res.data != null) {
                        // Each Shop is mapped to a ShopItem using only its name, description,
                        // price and imageUrl.
                        adapter.submitList(res.data!!.map {
                            ShopItem(
                                it.name,
                                it.description,
                                it.price,
                                it.imageUrl
                            )
                        })
                    } else {
                        loadMockShops()
                    }
                } else {
                    loadMockShops()
                }
                // Runs after either branch, so the list becomes visible again whichever data
                // source was used.
                hideLoading()
            }

            override fun onFailure(call: Call<ApiResponse<List<Shop>>>, t: Throwable) {
                // On a network failure the locally built list is shown, and a toast with the
                // throwable's message is also displayed.
                loadMockShops()
                hideLoading()
                Toast.makeText(this@ShopActivity, "网络错误: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun loadMockShops() {
        // Builds ten items from the index alone, with price it * 100.0, so item 3 costs 300.0; the
        // image URL differs for each index.
        val mockList = (1..10).map {
            ShopItem(
                "商品 $it",
                "商品描述 $it",
                it * 100.0,
                "https://picsum.photos/seed/s${it}/600/400"
            )
        }
        adapter.submitList(mockList)
    }

    private fun showLoading() {
        // showLoading and hideLoading always switch the two views in opposite directions, so only
        // one of them is visible at a time.
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.recyclerView.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow enabled in initView closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
