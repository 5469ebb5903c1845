/*
 * Supplies one fragment per home tab to a ViewPager2, picking the fragment kind from each tab's
 * type. setTabs replaces the tabs wholesale, and page identity rests on tab ids rather than
 * positions.
 */
package app.home.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.braberio.watermelon.main.ui.home.CategoryGameFragment
import com.braberio.watermelon.main.ui.home.HomeGameFragment
import com.braberio.watermelon.main.ui.home.viewmodel.HomeTab
import com.braberio.watermelon.main.ui.home.viewmodel.TabType

class HomeTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var tabs: List<HomeTab> = emptyList()

    fun setTabs(newTabs: List<HomeTab>) {
        tabs = newTabs
        notifyDataSetChanged()
    }

    /**
     * Overriding getItemId and containsItem together lets FragmentStateAdapter keep fragments
     * whose id survives a setTabs call and drop those whose id is gone. Ids must therefore be
     * unique across tabs.
     */
    override fun getItemId(position: Int): Long {
        return tabs[position].id
    }

    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.id == itemId }
    }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab.type) {
            TabType.RECOMMEND -> HomeGameFragment.newInstance()
            TabType.LATEST -> CategoryGameFragment.newInstance(isNew = true)
            TabType.CATEGORY -> CategoryGameFragment.newInstance(tag = tab.tag)
        }
    }
}
