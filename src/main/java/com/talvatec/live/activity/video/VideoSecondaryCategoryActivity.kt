/*
 * Lists the secondary categories under one video type, whose key and name come from the launching
 * intent. initView checks the key, and if it is missing shows a message and finishes. Otherwise it
 * sets the title and builds the list. initData then calls loadSecondaryTypes, which sends a
 * request with the cached bearer token and shows a progress bar until the callback arrives.
 * Tapping a key/value pair opens VideoListActivity, with the pair's key and value passed as that
 * screen's "category_key" and "category_name".
 */
package com.talvatec.live.activity.video

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvatec.live.R
import com.talvatec.live.adapter.VideoCategoryAdapter
import com.talvatec.live.base.BaseActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.databinding.ActivityVideoSecondaryCategoryBinding
import com.talvatec.live.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoSecondaryCategoryActivity : BaseActivity<ActivityVideoSecondaryCategoryBinding>() {

    private lateinit var cache: AppCacheManager
    private lateinit var adapter: VideoCategoryAdapter

    private var typeKey: String? = null
    private var typeName: String? = null

    override fun getLayoutRes(): Int = R.layout.activity_video_secondary_category

    override fun initView() {
        cache = AppCacheManager.getInstance(this)
        typeKey = intent.getStringExtra("type_key")
        typeName = intent.getStringExtra("type_name")
        // Returning here skips initRecyclerView, so the adapter is never created when the key is
        // missing.
        if (typeKey.isNullOrEmpty()) {
            Toast.makeText(this, "参数错误，无法加载二级分类", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Runs only if an action bar already exists, because nothing here calls
        // setSupportActionBar.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = typeName ?: "二级分类"
        }
        initRecyclerView()
    }

    override fun initData() {

        // After the early finish in initView this skips loading, which would otherwise use the
        // adapter and typeKey that were never set up.
        if (!isFinishing) loadSecondaryTypes()
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The header text is changed only when a type name was passed; otherwise the layout's own
        // text stays.
        typeName?.let { binding.tvTitle.text = it }
        adapter = VideoCategoryAdapter { pair ->
            val intent = Intent(this, VideoListActivity::class.java)
            // The pair's key names the category for the next screen's request, and its value
            // becomes that screen's title.
            intent.putExtra("category_key", pair.key)
            intent.putExtra("category_name", pair.value)
            startActivity(intent)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun loadSecondaryTypes() {
        // The list stays hidden behind the progress bar until the request ends or is skipped.
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

        val service = ApiClient.apiService
        val auth = cache.token
        // An empty cached token means no request is sent; the views are restored first so the
        // progress bar does not keep spinning.
        if (auth.isEmpty()) {
            binding.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            Toast.makeText(this, "未登录，请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        // Builds the Authorization value in the form "Bearer <token>".
        val bearerToken = "Bearer $auth"

        // typeKey is non-empty here, because initView finishes the activity when it is not.
        service.getSecondTypes(bearerToken, typeKey!!, 1)
            .enqueue(object : Callback<List<com.talvatec.live.model.StringStringKeyValuePair>> {
                override fun onResponse(
                    call: Call<List<com.talvatec.live.model.StringStringKeyValuePair>>,
                    response: Response<List<com.talvatec.live.model.StringStringKeyValuePair>>
                ) {
                    binding.progressBar.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                    // A successful but empty list only shows a message, and the adapter keeps
                    // whatever it already held, which is nothing on the first load.
                    if (response.isSuccessful && response.body() != null) {
                        val items = response.body()!!
                        if (items.isEmpty()) {
                            Toast.makeText(
                                this@VideoSecondaryCategoryActivity,
                                "暂无二级分类数据",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            adapter.submitList(items)
                        }
                    } else {
                        // A non-2xx response shows its HTTP status, for example "加载二级分类失败: 401".
                        Toast.makeText(
                            this@VideoSecondaryCategoryActivity,
                            "加载二级分类失败: ${response.code()}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(
                    call: Call<List<com.talvatec.live.model.StringStringKeyValuePair>>,
                    t: Throwable
                ) {
                    // onFailure covers cases with no HTTP response at all, such as a dropped
                    // connection, and shows the throwable's message.
                    binding.progressBar.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    Toast.makeText(
                        this@VideoSecondaryCategoryActivity,
                        "网络错误: ${t.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // As in VideoListActivity, the up arrow just finishes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
