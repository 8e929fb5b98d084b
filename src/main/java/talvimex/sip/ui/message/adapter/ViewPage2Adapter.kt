package talvimex.sip.ui.message.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a ViewPager2: the fragments given, in their order.
 */
class ViewPage2Adapter(activity: FragmentActivity, private val fragments: MutableList<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Positions count from 0 in list order. An index past the end of the list throws, so the count
     * and the list must agree.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
