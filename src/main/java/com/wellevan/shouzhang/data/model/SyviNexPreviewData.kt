/*
 * vip is declared outside the constructor, so it is left out of the generated equals, hashCode and
 * copy, and it stays INVALID until someone sets it.
 */
package com.wellevan.shouzhang.data.model

/**
 * One cell of a dress-up grid: preview, name, whether it is worn (select), its coin price, whether
 * the user is VIP, whether it is owned, and the item's vip level.
 */
data class SyviNexPreviewData(
    val preview: String,
    val name: String,
    val select: Boolean,
    val coins: Int,
    val vipUser: Boolean,
    val own: Boolean
) {
    var vip: Int = BaseVipInfo.INVALID

    /**
     * True only when vip was set to exactly AT_LEAST_VIP.
     */
    fun isAtLeastVip(): Boolean = vip == BaseVipInfo.AT_LEAST_VIP
}
