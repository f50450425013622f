/*
 * Wires a shared search bar inside a fragment. The search icon, the text action label and the
 * keyboard search key all call performSearch. performSearch checks that the cached user has a
 * shop, reads the trimmed keyword and opens SearchActivity with it. Nothing responds until bind is
 * called.
 */
package com.talvatec.live.widgets

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.talvatec.live.R
import com.talvatec.live.activity.home.SearchActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.util.ToastUtil

/**
 * 通用搜索栏绑定：可复用多页统一搜索行为。
 */
class CommonSearchBarBinder(
    private val searchBarRoot: View,
    private val fragment: Fragment
) {
    val etSearch: EditText = searchBarRoot.findViewById(R.id.et_search)

    /**
     * Lazy, so requireContext (which throws while the fragment is detached) runs at the first
     * search rather than at construction.
     */
    private val cache by lazy { AppCacheManager.getInstance(fragment.requireContext()) }

    fun bind() {
        searchBarRoot.findViewById<ImageView>(R.id.btn_search).setOnClickListener {
            performSearch()
        }
        searchBarRoot.findViewById<TextView>(R.id.tv_search_action).setOnClickListener {
            performSearch()
        }
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else false
        }
    }

    fun performSearch() {
        // A shopID of 0 counts as no bound shop, so the search stops with a toast.
        if (cache.user.shopID == 0) {
            ToastUtil.info(fragment.requireContext(), fragment.getString(R.string.not_binding_market_info))
            return
        }
        val keyword = etSearch.text.toString().trim()
        // Whitespace-only input such as "   " trims to empty and is rejected here.
        if (keyword.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "请输入搜索关键词", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(fragment.requireContext(), SearchActivity::class.java).apply {
            putExtra("search_keyword", keyword)
        }
        fragment.startActivity(intent)
    }
}
