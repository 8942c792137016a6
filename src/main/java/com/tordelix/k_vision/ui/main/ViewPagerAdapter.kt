/*
 * Serves pager pages from a fragment list filled through addFragment, with a parallel list of
 * titles.
 */
package com.tordelix.k_vision.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val fragmentList = ArrayList<Fragment>()
    val titleList = ArrayList<String>()

    /**
     * Adds both entries together, so the two lists keep the same length and indices.
     */
    fun addFragment(fragment: Fragment, title: String = "") {
        fragmentList.add(fragment)
        titleList.add(title)
    }

    /**
     * Position must be below getCount, or the list lookup throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.count()
    }
}
