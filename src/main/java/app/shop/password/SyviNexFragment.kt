/*
 * Shows a four-column grid of previews for one category, either hair, clothes or shoes, and
 * applies a tapped preview to the shared view model. newInstance stores the type in the arguments,
 * and onCreate reads it back before any view exists. onViewCreated then builds the adapter and
 * grid, and collects only that type's preview flow. Each emission is wrapped as preview items
 * followed by one trailing empty item. A tap copies the model's sequence, overwrites that type's
 * slots (hair 3, shoes 1, clothes 0 and 2), and hands the result to the matching select coroutine.
 */
package app.shop.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ActivityBoundFragment
import app.binding.DualRecyclerBinding
import app.syvinex.update.SelectClothesPreviewCoroutine
import app.syvinex.update.SelectHairPreviewCoroutine
import app.syvinex.update.SelectShoePreviewCoroutine
import app.syvinex.update.SyviNexViewModel
import app.ui.adapter.SyviNexAdapter
import com.wellevan.shouzhang.R
import com.wellevan.shouzhang.data.model.SyviNexPreviewData
import com.fondesa.recyclerviewdivider.DividerDecoration
import kotlinx.coroutines.launch

class SyviNexFragment : ActivityBoundFragment() {
    /**
     * Scoped to the activity, so sibling fragments of other types read and change the same
     * sequence and preview flows.
     */
    private val model: SyviNexViewModel by activityViewModels()

    private lateinit var binding: DualRecyclerBinding

    private lateinit var adapter: SyviNexAdapter

    //0发型/1衣服/2鞋子
    private var syviNexType = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout's root must itself be a RecyclerView, or the cast below throws; it fills both
        // slots of the binding, so everything set up on secondaryList applies to the returned
        // view.
        val view = layoutInflater.inflate(R.layout.fragment_dress_up, container, false)
        val recyclerView = view as RecyclerView
        binding = DualRecyclerBinding(recyclerView, recyclerView)
        return binding.primaryList
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 10dp transparent divider between items
        val decoration = DividerDecoration.builder(requireContext())
            .colorRes(R.color.transparent)
            .size(10, 1)
            .build()
        decoration.addTo(binding.secondaryList)
        binding.secondaryList.itemAnimator = null
        adapter = SyviNexAdapter(object : SyviNexAdapter.SyviNexItemClickListener {
            override fun onItemClick(position: Int, item: SyviNexAdapter.SyviNexListItem.SyviNexPreviewItem) {
                when (syviNexType) {
                    0 -> {
                        //修改衣服的序列
                        val newSequence = getViewModel().sequenceState.value.toMutableList()
                        // The adapter position indexes hairList directly, which holds only because
                        // preview items come first in the same order; e.g. tapping the third item
                        // gives position 2 and writes hairList[2].path into slot 3.
                        newSequence[3] = getViewModel().hairList[position].path
                        // Launched in viewModelScope rather than the view's scope, so the
                        // selection keeps running if the fragment view is destroyed meanwhile.
                        getViewModel().viewModelScope.launch {
                            SelectHairPreviewCoroutine(getViewModel(), newSequence, position).invokeSuspend()
                        }
                    }
                    1 -> {
                        //修改衣服的序列
                        val newSequence = getViewModel().sequenceState.value.toMutableList()
                        // One clothes entry fills two slots, the below path at 0 and the above
                        // path at 2, leaving hair and shoes untouched.
                        newSequence[0] = getViewModel().clothesList[position].belowPath
                        newSequence[2] = getViewModel().clothesList[position].abovePath
                        getViewModel().viewModelScope.launch {
                            SelectClothesPreviewCoroutine(getViewModel(), newSequence, position).invokeSuspend()
                        }
                    }
                    2 -> {
                        //修改衣服的序列
                        val newSequence = getViewModel().sequenceState.value.toMutableList()
                        newSequence[1] = getViewModel().shoeList[position].path
                        getViewModel().viewModelScope.launch {
                            SelectShoePreviewCoroutine(getViewModel(), newSequence, position).invokeSuspend()
                        }
                    }
                }
            }
        })
        binding.secondaryList.adapter = adapter
        val gridLayoutManager = GridLayoutManager(activity, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // On a four-span grid, viewType 0 takes one column and viewType 1 takes the whole
                // row. With five previews, the first four fill row one, the fifth starts row two,
                // and a viewType 1 item always sits on a row of its own.
                return when ((adapter.currentList[position] as SyviNexAdapter.SyviNexListItem).viewType) {
                    0 -> 1
                    1 -> 4
                    else -> throw ClassCastException(
                        "Unknown viewType ${(adapter.currentList[position] as SyviNexAdapter.SyviNexListItem).viewType}"
                    )
                }
            }
        }
        binding.secondaryList.layoutManager = gridLayoutManager

        // Collection starts each time the view reaches STARTED and is cancelled on STOP, so the
        // grid stops receiving updates while hidden and resubscribes on return.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // syviNexType is fixed in onCreate, so this picks one preview flow per
                    // fragment; a type other than 0, 1 or 2 collects nothing and the grid stays
                    // empty.
                    when(syviNexType) {
                        0 -> {
                            getViewModel().hairPreviewsFlow.collect {
                                submitItems(it)
                            }
                        }
                        1 -> {
                            getViewModel().clothesPreviewsFlow.collect {
                                submitItems(it)
                            }
                        }
                        2 -> {
                            getViewModel().shoePreviewsFlow.collect {
                                submitItems(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty previews list still yields one item, the trailing empty item, so the grid is never
     * handed an empty list.
     */
    private fun submitItems(previews: List<SyviNexPreviewData>) {
        val list = previews.map {
            SyviNexAdapter.SyviNexListItem.SyviNexPreviewItem(it)
        }.plus(SyviNexAdapter.SyviNexListItem.SyviNexEmptyItem())
            .let {
                // The mapped items are copied into a fresh ArrayList before being submitted to the
                // adapter.
                val list = ArrayList<SyviNexAdapter.SyviNexListItem>()
                list.addAll(it)
                list
            }
        adapter.submitList(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because the click listener and the flow choice both
        // branch on syviNexType.
        arguments?.let {
            // Without arguments syviNexType stays 0, the hair grid.
            syviNexType = it.getInt(TYPE)
        }
    }

    /**
     * The click listener reaches the model only through this accessor.
     */
    fun getViewModel(): SyviNexViewModel {
        return model
    }


    companion object {
        private const val TYPE = "TYPE"
        /**
         * Callers should create the fragment here, so that the type survives recreation through
         * the arguments Bundle.
         */
        @JvmStatic
        fun newInstance(type: Int) =
            SyviNexFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
    }
}
