/*
 * Shows the cart as a dialog pinned to the bottom of the window, with its list width set to a
 * fraction of the screen. onCreateView inflates the binding, and onViewCreated then wires the
 * close button, item spacing, layout manager and adapter. After that it collects the
 * activity-scoped view model's cart flow, handing each emitted list to CartItemsConsumer, which
 * writes into this fragment's binding and adapter. Both lateinit fields must therefore be set
 * before collection starts.
 */
package app.shop.password

import android.view.Gravity
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.blankj.utilcode.util.ScreenUtils
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.wellevan.shouzhang.R
import d.j.a.m.u.activityresult.SyviNexContract
import d.j.a.m.u.activityresult.LoginContract
import com.wellevan.shouzhang.databinding.FragmentCartBinding
import app.ui.adapter.CartAdapter
import app.syvinex.update.SyviNexViewModel
import kotlinx.coroutines.launch

class CartFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for this view
     * model shares one instance and one cart flow.
     */
    val viewModel by activityViewModels<SyviNexViewModel>()

    lateinit var binding: FragmentCartBinding
    lateinit var adapter: CartAdapter

    val loginLauncher = registerForActivityResult(LoginContract()) {}

    val coinsLauncher = registerForActivityResult(SyviNexContract()) {}

    companion object {
        fun newInstance(): CartFragment {
            val fragment = CartFragment()
            val args = android.os.Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Later steps and CartItemsConsumer read this lateinit binding, and reading it before this
        // assignment throws.
        binding = FragmentCartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener(CartDismissClickListener(this))
        // Runs after inflation because it clones the constraints of binding.root.
        adjustListSize()
        // Transparent 15dp spacing between list items
        DividerDecoration.builder(requireContext())
            .colorRes(R.color.transparent)
            .size(
                15, 1
            ).build()
            .addTo(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Assigned before the collection below starts, since CartItemsConsumer calls
        // adapter.submitList on every emission.
        adapter = CartAdapter(CartActionListener(this))
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED, is cancelled
            // below that state, and starts again on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cartFlow.collect(CartItemsConsumer(this@CartFragment))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set here rather than in onCreateView, because the fragment reads
        // its dialog's window.
        dialog!!.window!!.let { window ->
            window.setBackgroundDrawable(null)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        isCancelable = true
    }

    private fun adjustListSize() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        // List size is 373/400 of the screen width
        constraintSet.constrainWidth(
            binding.recyclerView.id,
            ScreenUtils.getScreenWidth() * 373 / 400
        )
        constraintSet.applyTo(binding.root)
    }
}
