package com.talvatec.live.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.talvatec.live.util.SystemBarUtils
import com.talvatec.live.util.applySecondaryToolbarTheme
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    /**
     * Binds against the content frame, for callers building a binding of their own type.
     */
    inline fun <T> bindContent(bind: (android.view.View) -> T): T =
        bind(findViewById<android.view.View>(android.R.id.content))

    /**
     * Inflates a binding with [inflate], sets the view from [rootOf] as content view and returns the binding.
     */
    inline fun <T> inflateBinding(
        inflate: (LayoutInflater) -> T,
        rootOf: (T) -> android.view.View,
    ): T {
        val inflated = inflate(layoutInflater)
        setContentView(rootOf(inflated))
        return inflated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Reflection to get Generic Type and call inflate
        val type = javaClass.genericSuperclass
        var inflated = false
        if (type is ParameterizedType) {
            // genericSuperclass is parameterized only when the runtime class directly extends
            // BaseActivity<SomeBinding>. Only the first type argument is inspected.
            val vbClass = type.actualTypeArguments.getOrNull(0)
            if (vbClass is Class<*> && ViewBinding::class.java.isAssignableFrom(vbClass)) {
                // Any failure to find or call the static inflate(LayoutInflater) is swallowed.
                // inflated then stays false and the layout-resource fallback below runs.
                try {
                    val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
                    val inflatedBinding = method.invoke(null, layoutInflater) as VB
                    binding = inflatedBinding
                    setContentView(inflatedBinding.root)
                    inflated = true
                } catch (e: Exception) {
                }
            }
        }
        // Fallback: inflate the layout resource and bind to the content view
        if (!inflated && getLayoutRes() != 0) {
            // With getLayoutRes() returning 0 and no inflated binding, no content view is set and
            // binding stays null.
            val layoutRoot = android.view.View.inflate(this, getLayoutRes(), null)
            setContentView(layoutRoot)
            if (type is ParameterizedType) {
                val vbClass = type.actualTypeArguments.getOrNull(0)
                if (vbClass is Class<*> && ViewBinding::class.java.isAssignableFrom(vbClass)) {
                    try {
                        val method = vbClass.getMethod("bind", View::class.java)
                        // Binds against the inflated layout root itself, not the android.R.id.content
                        // frame that holds it.
                        binding = method.invoke(null, layoutRoot) as VB
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Order: window setup, then initView, then the toolbar theme, then initData. binding?.root
        // is null when neither path produced a binding.
        setupAppStatusBar()
        initView()
        applySecondaryToolbarTheme(if (::binding.isInitialized) binding.root else null)
        initData()
    }

    /**
     * Applies the app's window and system bar configuration.
     */
    open fun setupAppStatusBar() {
        SystemBarUtils.configureAppWindow(this)
    }

    inline fun <T> withContentBinding(
        bind: (android.view.View) -> T,
        block: T.() -> Unit,
    ) {
        bind(findViewById<android.view.View>(android.R.id.content)).block()
    }

    // Layout used when no view binding could be inflated.
    abstract fun getLayoutRes(): Int
    
    abstract fun initView()
    abstract fun initData()
    
    fun showLoadingDialog() {}
    fun closeLoadingDialog() {}
}
