/*
 * Drives a dress-up screen. It loads the item catalog from a bundled JSON asset, restores the
 * saved slot sequence and cart from preferences, and exposes each piece of state as a StateFlow
 * for the UI to collect. The sequence decides which hair, clothes and shoe item starts selected
 * and which preview is checked, so it is parsed before the selections and previews are built.
 * Adding the selected item to the cart passes canAddToCart, then saveCart, which updates the cart
 * flow and persists the cart as JSON.
 */
package app.syvinex.update

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pay.api.UserPrefs
import app.support.util.AppUtil
import com.google.gson.reflect.TypeToken
import smart.kit.app.io.AssetReader
import com.wellevan.shouzhang.InitApp
import com.wellevan.shouzhang.R
import com.wellevan.shouzhang.base.user.data.UserInfo
import com.wellevan.shouzhang.data.model.CartInfo
import com.wellevan.shouzhang.data.model.ClothesInfo
import com.wellevan.shouzhang.data.model.SyviNexPreviewData
import com.wellevan.shouzhang.data.model.FileSyviNex
import com.wellevan.shouzhang.data.model.HairInfo
import com.wellevan.shouzhang.data.model.IGoodsInfo
import com.wellevan.shouzhang.data.model.ShoeInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SyviNexViewModel : ViewModel() {
    private val fileSyviNex: FileSyviNex
    val tabIcons = arrayOf(
        R.drawable.selector_tab_clothes,
        R.drawable.selector_tab_hair,
        R.drawable.selector_tab_shoe
    )
    val hairList: List<HairInfo>
    val clothesList: List<ClothesInfo>
    val shoeList: List<ShoeInfo>

    // Index 0 holds the clothes below, 1 the shoes, 2 the clothes above and 3 the hair image
    val sequenceState: MutableStateFlow<MutableList<String>>
    /**
     * Is the same list object as sequenceState.value, so changing it alters the flow's value
     * without making the flow emit.
     */
    val sequence: MutableList<String>
    val sequenceFlow: StateFlow<MutableList<String>>

    /**
     * Declares no equals, so two holders are never equal. StateFlow drops a value equal to its
     * current one, so a new holder always reaches collectors, even when it wraps the same item.
     */
    class ValueHolder<T>(val value: T)

    val hairSelectedState: MutableStateFlow<ValueHolder<HairInfo>>
    val clothesSelectedState: MutableStateFlow<ValueHolder<ClothesInfo>>
    val shoeSelectedState: MutableStateFlow<ValueHolder<ShoeInfo>>

    val hairSelectedFlow: StateFlow<ValueHolder<HairInfo>>
    val clothesSelectedFlow: StateFlow<ValueHolder<ClothesInfo>>
    val shoeSelectedFlow: StateFlow<ValueHolder<ShoeInfo>>

    val cartState: MutableStateFlow<MutableList<CartInfo>>
    val cartFlow: StateFlow<MutableList<CartInfo>>

    val coinsRemainingState: MutableStateFlow<Int>
    val coinsRemainingFlow: StateFlow<Int>

    val hairPreviewsState: MutableStateFlow<MutableList<SyviNexPreviewData>>
    val hairPreviewsFlow: StateFlow<MutableList<SyviNexPreviewData>>

    val clothesPreviewsState: MutableStateFlow<MutableList<SyviNexPreviewData>>
    val clothesPreviewsFlow: StateFlow<MutableList<SyviNexPreviewData>>

    val shoePreviewsState: MutableStateFlow<MutableList<SyviNexPreviewData>>
    val shoePreviewsFlow: StateFlow<MutableList<SyviNexPreviewData>>

    init {
        // The hair, clothes and shoe lists all come from this one parsed asset and never change
        // after construction.
        fileSyviNex = AppUtil.getGson().fromJson(AssetReader.readText(InitApp.context, "syvinex/syvinex.json"), FileSyviNex::class.java).injectCoins()
        hairList = fileSyviNex.hairList
        clothesList = fileSyviNex.clothesList
        shoeList = fileSyviNex.shoeList

        // An empty or missing saved value falls back to JSON_SEQUENCE, so the four-slot list
        // always has an entry at indices 0 to 3.
        val sequenceStr = run {
            val value = AppUtil.getPrefs().getString(DRESS_UP_SEQUENCE_KEY)
            if (TextUtils.isEmpty(value)) {
                JSON_SEQUENCE
            } else {
                value
            }
        }
        val seq = AppUtil.getGson().fromJson<MutableList<String>>(
            sequenceStr,
            object : TypeToken<MutableList<String>>() {}.type,
        )
        // Copies the parsed entries into a fresh list that the flow then owns.
        sequenceState = MutableStateFlow(mutableListOf<String>().also {
            it.addAll(seq)
        })
        sequence = sequenceState.value
        sequenceFlow = sequenceState

        // Must run after sequenceState is set, because each findDefault method reads a slot from
        // it.
        hairSelectedState = MutableStateFlow(ValueHolder<HairInfo>(findDefaultHair()))
        clothesSelectedState = MutableStateFlow(ValueHolder<ClothesInfo>(findDefaultClothes()))
        shoeSelectedState = MutableStateFlow(ValueHolder<ShoeInfo>(findDefaultShoe()))
        hairSelectedFlow = hairSelectedState
        clothesSelectedFlow = clothesSelectedState
        shoeSelectedFlow = shoeSelectedState

        // With nothing saved, the cart starts as an empty list.
        val cartStr = run {
            val value = AppUtil.getPrefs().getString(DRESS_UP_CART_KEY)
            if (TextUtils.isEmpty(value)) {
                "[]"
            } else {
                value
            }
        }
        val cartInfoList = AppUtil.getGson().fromJson<MutableList<CartInfo>>(
            cartStr,
            object : TypeToken<MutableList<CartInfo>>() {}.type,
        )
        cartState = MutableStateFlow(cartInfoList)
        cartFlow = cartState

        // Holds a snapshot of the balance that only changes when updateCoinsRemaining is called.
        coinsRemainingState = MutableStateFlow<Int>(UserInfo.getRemainingCoins(InitApp.context))
        coinsRemainingFlow = coinsRemainingState

        hairPreviewsState = MutableStateFlow(buildHairPreviews())
        hairPreviewsFlow = hairPreviewsState

        clothesPreviewsState = MutableStateFlow(buildClothesPreviews())
        clothesPreviewsFlow = clothesPreviewsState

        shoePreviewsState = MutableStateFlow(buildShoePreviews())
        shoePreviewsFlow = shoePreviewsState
    }

    /**
     * Re-reads the balance and emits it on viewModelScope. Collectors see a change only when the
     * number differs from the current one.
     */
    fun updateCoinsRemaining() {
        viewModelScope.launch {
            coinsRemainingState.emit(
                UserInfo.getRemainingCoins(InitApp.context)
            )
        }
    }

    /**
     * After a user query (SyviNexLoadListener): the selections again, so what shows them redraws.
     */
    fun refresh() {
        viewModelScope.launch { updateUiStateSyviNex(this, this@SyviNexViewModel) }
    }

    /**
     * Marks the hair whose path equals slot 3 as checked. It also passes the user's VIP status and
     * whether the purchase history holds an entry with this item's id. When getCoinsInfo gives
     * null, that owned flag is false.
     */
    fun buildHairPreviews(): MutableList<SyviNexPreviewData> {
        val vip = UserInfo.isVip(InitApp.context)
        val history = UserInfo.getCoinsInfo(InitApp.context)?.goodsHistoryList
        return mutableListOf<SyviNexPreviewData>().also {
            hairList.forEach { hairInfo ->
                val checked = hairInfo.path == sequenceState.value[3]
                it.add(SyviNexPreviewData(hairInfo.preview, hairInfo.name, checked, hairInfo.coins, vip, history?.any { it.goodsType == hairInfo.id } == true).also {
                    // Copies the item's own vip level onto the preview after construction.
                    it.vip = hairInfo.vip
                })
            }
        }
    }

    /**
     * Matches slot 0 against belowPath rather than path, the same field findDefaultClothes uses.
     */
    fun buildClothesPreviews(): MutableList<SyviNexPreviewData> {
        val vip = UserInfo.isVip(InitApp.context)
        val history = UserInfo.getCoinsInfo(InitApp.context)?.goodsHistoryList
        return mutableListOf<SyviNexPreviewData>().also {
            clothesList.forEach { clothesInfo ->
                val checked = clothesInfo.belowPath == sequenceState.value[0]
                it.add(SyviNexPreviewData(clothesInfo.preview, clothesInfo.name, checked, clothesInfo.coins, vip, history?.any { it.goodsType == clothesInfo.id } == true).also {
                    it.vip = clothesInfo.vip
                })
            }
        }
    }

    /**
     * Matches slot 1, the shoe entry of the sequence.
     */
    fun buildShoePreviews(): MutableList<SyviNexPreviewData> {
        val vip = UserInfo.isVip(InitApp.context)
        val history = UserInfo.getCoinsInfo(InitApp.context)?.goodsHistoryList
        return mutableListOf<SyviNexPreviewData>().also {
            shoeList.forEach { shoeInfo ->
                val checked = shoeInfo.path == sequenceState.value[1]
                it.add(SyviNexPreviewData(shoeInfo.preview, shoeInfo.name, checked, shoeInfo.coins, vip, history?.any { it.goodsType == shoeInfo.id } == true).also {
                    it.vip = shoeInfo.vip
                })
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException when no catalog item matches the slot, for example when the
     * saved sequence names a file absent from the asset.
     */
    fun findDefaultClothes(): ClothesInfo {
        return clothesList.filter { it.belowPath == sequenceState.value[0] }.get(0)
    }

    fun findDefaultHair(): HairInfo {
        return hairList.filter { it.path == sequenceState.value[3] }.get(0)
    }

    fun findDefaultShoe(): ShoeInfo {
        return shoeList.filter { it.path == sequenceState.value[1] }.get(0)
    }

    /**
     * Emits a copy of the list, so later changes to the caller's list do not reach the flow, then
     * saves the cart as JSON under DRESS_UP_CART_KEY.
     */
    suspend fun saveCart(carts: List<CartInfo>) {
        cartState.emit(carts.toMutableList())
        AppUtil.setStringPref(DRESS_UP_CART_KEY, AppUtil.getGson().toJson(carts))
        if (carts.isNotEmpty()) {
            // Joins the names with a trailing comma: carts named A and B give "A,B,". An empty
            // cart leaves the earlier remark untouched.
            var cartStr = ""
            carts.forEach {
                cartStr = "$cartStr${it.name},"
            }
            // A failure while saving the remark is printed and swallowed, so the cart has already
            // been emitted and saved either way.
            try {
                UserPrefs.saveString(InitApp.context, KEY_COINS_RECHARGE_REMARK_INFO, cartStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Refuses free items (coins 0) and items with vip 0. It also refuses items already in the cart
     * by id, vip 2 items when the user is already VIP, and items whose id appears in the purchase
     * history.
     */
    fun canAddToCart(goodsInfo: IGoodsInfo): Boolean {
        if (goodsInfo.coins == 0) return false
        if (goodsInfo.vip == 0) return false
        val cart = cartState.value.any { it.goodsId == goodsInfo.id }
        if (cart) return false
        if (goodsInfo.vip == 2 && UserInfo.isVip(InitApp.context)) return false
        val history = UserInfo.getCoinsInfo(InitApp.context)?.goodsHistoryList?.any { it.goodsType == goodsInfo.id }
        if (history == true) {
            return false
        }
        return true
    }

    /**
     * Returns the selected item as soon as the checks pass. The cart update runs later in a
     * coroutine, so the cart flow may not include the item yet when this returns.
     */
    fun addClothesToCart(): ClothesInfo? {
        val clothesInfo = clothesSelectedState.value.value
        if (!canAddToCart(clothesInfo)) return null
        viewModelScope.launch {
            val carts = cartState.value.toMutableList()
            // New items go to the front, so the cart lists the most recent addition first.
            carts.add(0, clothesInfo.let {
                CartInfo(true, it.id, it.previewMini, it.name, it.coins)
            })
            saveCart(carts)
            // A new holder makes the flow emit the same selection again
            clothesSelectedState.emit(ValueHolder<ClothesInfo>(clothesSelectedState.value.value))
        }
        return clothesInfo
    }

    fun addHairToCart(): HairInfo? {
        val hairInfo = hairSelectedState.value.value
        if (!canAddToCart(hairInfo)) return null
        viewModelScope.launch {
            val carts = cartState.value.toMutableList()
            carts.add(0, hairInfo.let {
                CartInfo(true, it.id, it.previewMini, it.name, it.coins)
            })
            saveCart(carts)
            // Re-emits the current hair in a new holder so that observers of the selection redraw
            // after the cart changes.
            hairSelectedState.emit(ValueHolder<HairInfo>(hairSelectedState.value.value))
        }
        return hairInfo
    }

    fun addShoeToCart(): ShoeInfo? {
        val shoeInfo = shoeSelectedState.value.value
        if (!canAddToCart(shoeInfo)) return null
        viewModelScope.launch {
            val carts = cartState.value.toMutableList()
            carts.add(0, shoeInfo.let {
                CartInfo(true, it.id, it.previewMini, it.name, it.coins)
            })
            saveCart(carts)
            // Re-emits the current shoe in a new holder so that observers of the selection redraw
            // after the cart changes.
            shoeSelectedState.emit(ValueHolder<ShoeInfo>(shoeSelectedState.value.value))
        }
        return shoeInfo
    }

    companion object {
        const val DRESS_UP_SEQUENCE_KEY = "KEY_DRESS_UP_SEQUENCE_STR"
        const val DRESS_UP_CART_KEY = "KEY_DRESS_UP_CART_STR"
        const val KEY_COINS_RECHARGE_REMARK_INFO = "coins_recharge_remark_info"
        /**
         * Default sequence whose four entries follow the slot order described above sequenceState.
         */
        const val JSON_SEQUENCE = "[\"4_1_yf_s.png\", \"3_1_xz_s.png\", \"2_1_yf_s.png\", \"1_1_fx_s.png\"]"
    }
}
