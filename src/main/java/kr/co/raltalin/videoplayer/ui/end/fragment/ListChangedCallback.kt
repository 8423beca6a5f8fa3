/*
 * Refreshes every row of the fragment's list adapter each time it is invoked, and does nothing
 * while the binding or adapter is null.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

class ListChangedCallback(
    private val fragment: VodTabSubFragment
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val items = p1 as List<*>?
        fragment.binding?.listView?.adapter?.notifyDataSetChanged()
    }
}
