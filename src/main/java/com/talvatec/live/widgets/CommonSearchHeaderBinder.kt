/*
 * Binds a header that holds the shared search bar and a phone icon. bind delegates search wiring
 * to the nested CommonSearchBarBinder and forwards phone taps to the caller's callback.
 */
package com.talvatec.live.widgets

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.talvatec.live.R

/**
 * 通用搜索头：绑定统一 include 的搜索栏 + 电话客服入口。
 */
class CommonSearchHeaderBinder(
    private val headerRoot: View,
    private val fragment: Fragment,
    private val onCustomerServiceClick: () -> Unit
) {
    private val searchBarRoot: View = headerRoot.findViewById(R.id.common_search_bar)
    val searchBarBinder = CommonSearchBarBinder(searchBarRoot, fragment)

    fun bind() {
        searchBarBinder.bind()
        headerRoot.findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
            onCustomerServiceClick()
        }
    }
}
