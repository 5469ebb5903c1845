/*
 * Wraps a ProductInfo for the purchase list. formatPrice prefixes ¥ and prints at most two
 * decimals, dropping trailing zeros.
 */
package app.adapter

import com.braberio.watermelon.core.model.order.ProductInfo
import java.text.DecimalFormat

/**
 * 购买项数据类
 *
 * @property productInfo 商品信息
 */
data class PurchaseItem(
    val productInfo: ProductInfo,
) {

    /**
     * 格式化价格
     * @return 格式化后的价格字符串
     */
    fun formatPrice(): String {
        val format = DecimalFormat("#.##")
        return "¥ ${format.format(productInfo.price)}"
    }

}
