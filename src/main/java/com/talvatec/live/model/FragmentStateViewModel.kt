package com.talvatec.live.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

class FragmentStateViewModel : ViewModel() {
    private val fragmentMap = HashMap<String, Fragment>()
    var currentFragmentTag: String? = null
    
    fun getFragment(tag: String): Fragment? {
        return fragmentMap[tag]
    }
    
    /**
     * Saving under an existing tag replaces the earlier fragment, and unknown tags read as null.
     */
    fun saveFragment(tag: String, fragment: Fragment) {
        fragmentMap[tag] = fragment
    }
}
