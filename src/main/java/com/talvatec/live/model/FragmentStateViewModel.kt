package com.talvatec.live.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

class FragmentStateViewModel : ViewModel() {
    private val fragmentMap = HashMap<String, WeakReference<Fragment>>()
    var currentFragmentTag: String? = null
    
    fun getFragment(tag: String): Fragment? {
        return fragmentMap[tag]?.get()
    }
    
    /**
     * Saving under an existing tag replaces the earlier fragment, and unknown or collected tags read as null.
     */
    fun saveFragment(tag: String, fragment: Fragment) {
        fragmentMap[tag] = WeakReference(fragment)
    }
}
