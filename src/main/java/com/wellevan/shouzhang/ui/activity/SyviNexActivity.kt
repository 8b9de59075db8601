/*
 * Renders a layered figure whose image paths come from the view model's sequence flow, with one
 * layer view per entry. The pager's three pages are clothes, hair and shoes, and the page index
 * decides which selection flow and which add-to-cart action apply. The add-to-cart button is
 * re-evaluated whenever the page changes or any of the three selections change. The coin balance
 * also follows its flow. The flows are collected only while the screen is started.
 */
package com.wellevan.shouzhang.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.base.SimpleActivity
import app.shop.password.CartFragment
import app.syvinex.update.SyviNexViewModel
import app.ui.listener.SyviNexLoadListener
import app.ui.listener.SyviNexPagerAdapter
import app.ui.listener.SyviNexTabConfigurator
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.wellevan.shouzhang.base.user.data.UserInfo
import com.wellevan.shouzhang.data.model.IGoodsInfo
import com.wellevan.shouzhang.databinding.ActivitySyvinexBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The dress-up shop, opened from home: the figure wearing the outfit sequence (clothes below,
 * shoes, clothes above, hair), the clothes/hair/shoes pages, "add to cart" for the chosen item of
 * the page on show when it can be bought, the balance, and the cart (CartFragment).
 */
class SyviNexActivity : SimpleActivity() {
    /**
     * Scoped to this activity, so the pager pages and the tab configurator, given this activity,
     * share the same state.
     */
    private val model: SyviNexViewModel by viewModels()

    lateinit var binding: ActivitySyvinexBinding

    /** The tab icons, one per page. */
    class TabData(@JvmField val iconIds: IntArray)

    fun getViewModel(): SyviNexViewModel = model

    /**
     * Builds a new TabData from the model's icons on every call.
     */
    fun getTabData(): TabData = TabData(model.tabIcons.toIntArray())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySyvinexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        binding.cart.setOnClickListener { CartFragment.newInstance().show(supportFragmentManager, "cart") }
        binding.addToCart.setOnClickListener {
            // Index 0 is clothes and 1 is hair, and every other index is shoes; this must match
            // the order of the pager's pages.
            when (binding.viewPager.currentItem) {
                0 -> model.addClothesToCart()
                1 -> model.addHairToCart()
                else -> model.addShoeToCart()
            }
        }
        binding.viewPager.adapter = SyviNexPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager, SyviNexTabConfigurator(this)).attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Switching page changes which selection counts, so the button is checked again.
            override fun onPageSelected(position: Int) = showAddToCart()
        })

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the figure and the balance
            // are redrawn after coming back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    model.sequenceFlow.collect { sequence ->
                        sequence.forEachIndexed { i, path ->
                            Glide.with(this@SyviNexActivity).load("file:///android_asset/syvinex/$path").into(binding.layers[i])
                            // Entry i of the sequence goes into layer view i, and its asset path
                            // is also used as the view's description.
                            binding.layers[i].contentDescription = path
                        }
                    }
                }
                launch {
                    model.coinsRemainingFlow.collect { binding.coinsTv.text = it.toString() }
                }
                launch {
                    // combine emits only after all three flows have a value and again on any
                    // change; the values are ignored because showAddToCart reads the current ones
                    // itself.
                    combine(model.clothesSelectedFlow, model.hairSelectedFlow, model.shoeSelectedFlow) { _, _, _ -> }
                        .collect { showAddToCart() }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Back from login or the coins centre: the balance, the owned goods and the cart again.
        if (UserInfo.isLogin(this)) {
            UserInfo.queryUserCoinsInfo(this, SyviNexLoadListener(this))
        }
    }

    /** "Add to cart" shows while the chosen item of the page on show can go into the cart. */
    private fun showAddToCart() {
        val chosen: IGoodsInfo = when (binding.viewPager.currentItem) {
            // The flow's current value is a wrapper, and the inner value is the item picked on
            // that page.
            0 -> model.clothesSelectedFlow.value.value
            1 -> model.hairSelectedFlow.value.value
            else -> model.shoeSelectedFlow.value.value
        }
        // INVISIBLE rather than GONE keeps the layout from shifting when the button hides.
        binding.addToCart.visibility = if (model.canAddToCart(chosen)) View.VISIBLE else View.INVISIBLE
    }
}
