/*
 * Shows two account pages in a ViewPager2 inside the fragment's dialog window, which fills the
 * screen and cannot be cancelled. onCreateView inflates the layout and builds a PagerBinding,
 * throwing if either required child is missing. onViewCreated then reads that binding to wire the
 * close button, the adapter and the page transformers, so it depends on onCreateView having
 * succeeded. onStart resizes the dialog window each time the fragment becomes visible.
 */
package app.shop.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.BaseFragment
import app.binding.PagerBinding
import com.wellevan.shouzhang.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class AccountsListFragment : BaseFragment() {
    /**
     * Assigned only on the successful path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PagerBinding

    private lateinit var pagerAdapter: FragmentStateAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = layoutInflater.inflate(R.layout.mt_sz_fragment_accounts_list, container, false)
        // Every child is required; the id of the first missing one is reported
        var missingId = R.id.close
        val image = view.findViewById<ImageView>(R.id.close)
        if (image != null) {
            missingId = R.id.view_pager
            val pager = view.findViewById<ViewPager2>(R.id.view_pager)
            if (pager != null) {
                binding = PagerBinding(view as ConstraintLayout, image, pager)

                return binding.root
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.setOnClickListener(DismissListener(this))
        // The adapter constructor applies !! to hostActivity, so a null host activity throws here.
        pagerAdapter = AccountsPagerAdapter(hostActivity)
        val pager = binding.pager
        // Keeps up to three pages on each side built; with only two pages, both stay alive.
        pager.offscreenPageLimit = 3
        // Relies on ViewPager2 holding its internal RecyclerView as its first child.
        val pagerInternalRecyclerView = pager.getChildAt(0) as RecyclerView
        // Side padding lets the neighbouring pages show at the edges
        val itemPadding = SizeUtils.dp2px(50f)
        pagerInternalRecyclerView.setPadding(itemPadding, 0, itemPadding, 0)
        // Without this, the neighbouring pages would be clipped at the padding edge and would not
        // show.
        pagerInternalRecyclerView.clipToPadding = false

        // Twenty dp converted to pixels, used as the gap MarginPageTransformer leaves between
        // adjacent pages.
        val itemMargin = SizeUtils.dp2px(20f)

        pager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(d.l.a.a.a.a())
            addTransformer(MarginPageTransformer(itemMargin))
        })
        pager.adapter = pagerAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Both !! throw if the fragment has no dialog or the dialog has no window.
        val window = dialog!!.window!!
        window.setBackgroundDrawable(null)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Screen height is in pixels, matching what LayoutParams expects.
        attributes.height = ScreenUtils.getScreenHeight()
        window.attributes = attributes
        // Back presses and outside taps no longer dismiss the dialog.
        isCancelable = false
    }

    private class AccountsPagerAdapter(parentActivity: BaseActivity?) :
            FragmentStateAdapter(parentActivity!!) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            val bd = Bundle()
            // Each call builds a fresh Bundle: position 0 gets TYPE_ACCOUNTS 0, and any other
            // position, here only 1, gets 1.
            return if (position == 0) {
                bd.putInt("TYPE_ACCOUNTS", 0)
                AccountsFragment().apply {
                    arguments = bd
                }
            } else {
                bd.putInt("TYPE_ACCOUNTS", 1)
                AccountsFragment().apply {
                    arguments = bd
                }
            }
        }
    }
}
