/*
 * Base fragment that finds its ViewBinding class from the subclass's generic argument and creates
 * the view through reflection. onCreateView first calls the binding's static inflate(inflater,
 * container, false). If that fails it inflates getLayoutRes instead, and onViewCreated then tries
 * the binding's static bind(view) on the result. Subclasses get initView and then initData only
 * after binding is settled. binding is cleared in onDestroyView, so it is non-null only between
 * view creation and destruction.
 */
package com.talvatec.live.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    var binding: VB? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val vbClass = type.actualTypeArguments.firstOrNull()
            if (vbClass is Class<*> && ViewBinding::class.java.isAssignableFrom(vbClass)) {
                try {
                    // Passing false for attachToParent leaves attaching the view to the fragment
                    // manager. The root is made clickable so this view consumes touches instead of
                    // passing them to views behind it.
                    val method = vbClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    binding = method.invoke(null, inflater, container, false) as VB
                    return binding!!.root.apply { isClickable = true }
                } catch (e: Exception) {
                    // Fallback
                }
            }
        }
        
        // Fallback to layoutRes
        if (getLayoutRes() != 0) {
            return inflater.inflate(getLayoutRes(), container, false)
        }
        
        return binding?.root?.apply { isClickable = true }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    // Binds to the created view when no binding was inflated in onCreateView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding == null) {
             // For Fragments that use layoutRes instead of manual inflation in onCreateView
             val type = javaClass.genericSuperclass
             if (type is ParameterizedType) {
                val vbClass = type.actualTypeArguments.firstOrNull()
                if (vbClass is Class<*> && ViewBinding::class.java.isAssignableFrom(vbClass)) {
                    try {
                        val method = vbClass.getMethod("bind", View::class.java)
                        // Reflection failures here are swallowed, so a layoutRes fragment whose
                        // bind call fails reaches initView with binding still null.
                        binding = method.invoke(null, view) as VB
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
             }
        }
        initView()
        initData()
    }

    abstract fun getLayoutRes(): Int
    
    abstract fun initView()
    abstract fun initData()

    fun showLoadingDialog() {}
    fun closeLoadingDialog() {}
}
