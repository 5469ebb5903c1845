/*
 * Shows purchasable products as a row of code-built cards in a RecyclerView and tracks one
 * selected card. The caller loads data with updateProducts and moves the highlight with
 * setSelectedIndex. Each card is built once in createCardLayout, widened to a third of the list's
 * width when attached, and filled in by ProductViewHolder.bind, which restyles it for the selected
 * or unselected state. Number formatting, text sizing and background choices live in the private
 * helper object. Taps are reported back through onProductClick with the card's current adapter
 * position and its product.
 */
package com.braberio.watermelon.main.ui.vip

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.core.model.order.ProductInfo
import java.math.BigDecimal
import tracking.ViewClickTracker
import app.privilio.DpUtils

class ProductCardAdapter(
    private val onProductClick: (Int, ProductInfo) -> Unit
) : RecyclerView.Adapter<ProductCardAdapter.ProductViewHolder>() {

    /**
     * Stateless helpers shared by the adapter and its view holder. Dimensions given in dp are
     * turned into pixels, and text sizes are applied in sp.
     */
    private object ProductCardHelper {
        fun dpToPx(context: Context, value: Float): Int = DpUtils.dpToPx(context, value)

        fun applyTextSize(textView: TextView, size: Float) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }

        /**
         * Whole values print without a decimal point, so 12.0 becomes "12". Other values go
         * through the double's short string form, so 12.50 prints "12.5" and 0.1 stays "0.1"
         * instead of its long binary expansion.
         */
        fun formatNumber(value: Double): String {
            return if (value == value.toLong().toDouble()) value.toLong().toString() else BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
        }

        /**
         * A product with no positive validity falls back to its name. Otherwise the day count,
         * converted with toInt(), gets the longer suffix when selected is true and the short
         * suffix when it is false.
         */
        fun buildTitle(product: ProductInfo, selected: Boolean): String {
            val validityDays = product.validityDays.toInt()
            return when {
                validityDays <= 0 -> product.productName
                selected -> "${validityDays}天有效期"
                else -> "${validityDays}天"
            }
        }

        /**
         * The price font shrinks as its text grows so it fits the card. For example, "99" stays at
         * 32sp, "1299.5" (six characters) gets 26sp, and seven or more characters get 24sp.
         */
        fun priceTextSizeFor(formattedPrice: String): Float {
            return when {
                formattedPrice.length >= 7 -> 24f
                formattedPrice.length >= 6 -> 26f
                formattedPrice.length >= 5 -> 28f
                else -> 32f
            }
        }

        /**
         * Selected cards get a top-to-bottom gradient fill, and others a white fill with a 0.5dp
         * grey border. Both use 11dp corners to match the header strip's top corners. A new
         * drawable is created on every call.
         */
        fun buildBackground(context: Context, selected: Boolean): GradientDrawable {
            return if (selected) {
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor("#32F3DC"), Color.parseColor("#48F84C"))
                ).apply {
                    cornerRadius = dpToPx(context, 11f).toFloat()
                }
            } else {
                GradientDrawable().apply {
                    setColor(Color.WHITE)
                    setStroke(dpToPx(context, 0.5f), Color.parseColor("#E9E9E9"))
                    cornerRadius = dpToPx(context, 11f).toFloat()
                }
            }
        }
    }

    /**
     * Items are copied into this adapter-owned list, so later changes to the caller's list are not
     * shown until updateProducts runs again.
     */
    private val products = mutableListOf<ProductInfo>()
    /**
     * Index of the highlighted card. It is not range-checked in updateProducts, so a value outside
     * the list leaves no card highlighted.
     */
    private var selectedIndex = 0

    /**
     * Replaces all products and the selection together, then redraws every card.
     */
    fun updateProducts(items: List<ProductInfo>, selectedPosition: Int) {
        products.clear()
        products.addAll(items)
        selectedIndex = selectedPosition
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions are ignored. Only the previously selected card and the new one are
     * redrawn. The old index is checked because updateProducts may have stored one outside the
     * current list.
     */
    fun setSelectedIndex(position: Int) {
        if (position !in products.indices) return
        val oldPosition = selectedIndex
        selectedIndex = position
        if (oldPosition in products.indices) notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val context = parent.context
        val card = createCardLayout(context)
        return ProductViewHolder(card, onProductClick)
    }

    /**
     * The width is set at attach time because only then are the parent RecyclerView and its
     * measured width known. An unmeasured parent (width 0) keeps the 92dp default from
     * createCardLayout.
     */
    override fun onViewAttachedToWindow(holder: ProductViewHolder) {
        super.onViewAttachedToWindow(holder)
        val parent = holder.itemView.parent as? RecyclerView ?: return
        val availableWidth = parent.width - parent.paddingStart - parent.paddingEnd
        if (availableWidth <= 0) return

        // Three cards per row with two 7dp gaps, never narrower than 92dp.
        val gap = ProductCardHelper.dpToPx(parent.context, 7f)
        // Example: 1080px of room at density 3 gives a 21px gap and (1080 - 42) / 3 = 346px, which
        // is above the 276px minimum.
        val targetWidth = maxOf(
            ProductCardHelper.dpToPx(parent.context, 92f),
            (availableWidth - gap * 2) / 3
        )
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Layout params are reassigned only when the width differs, which avoids requesting a new
        // layout on every attach.
        if (layoutParams.width != targetWidth) {
            layoutParams.width = targetWidth
            holder.itemView.layoutParams = layoutParams
        }
    }

    /**
     * Selection is decided by comparing with selectedIndex on every bind, so recycled cards are
     * restyled in both directions.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position], position == selectedIndex)
    }

    class ProductViewHolder(
        private val cardLayout: LinearLayout,
        private val onProductClick: (Int, ProductInfo) -> Unit
    ) : RecyclerView.ViewHolder(cardLayout) {
        /**
         * Child views are looked up by index, so this order must match the addView order in
         * createCardLayout. Reordering those calls breaks these casts or puts text into the wrong
         * views.
         */
        private val validityView = cardLayout.getChildAt(0) as TextView
        private val infoLayout = cardLayout.getChildAt(1) as LinearLayout
        private val pointsView = infoLayout.getChildAt(0) as TextView
        private val priceRow = infoLayout.getChildAt(1) as LinearLayout
        private val priceSymbolView = priceRow.getChildAt(0) as TextView
        private val priceValueView = priceRow.getChildAt(1) as TextView
        private val hourlyRateView = infoLayout.getChildAt(2) as TextView

        fun bind(product: ProductInfo, selected: Boolean) {
            val context = itemView.context
            val priceText = ProductCardHelper.formatNumber(product.price)
            val primaryColor = if (selected) Color.parseColor("#151515") else Color.parseColor("#333333")
            cardLayout.background = ProductCardHelper.buildBackground(context, selected)
            validityView.text = ProductCardHelper.buildTitle(product, true)
            // The header is hidden, not removed, on the selected card, so INVISIBLE keeps its 22dp
            // of space and the info area sits in the same place in both states.
            validityView.visibility = if (selected) View.INVISIBLE else View.VISIBLE
            pointsView.text = "${ProductCardHelper.formatNumber(product.itemPoints)}积分"
            pointsView.setTextColor(primaryColor)
            priceSymbolView.setTextColor(primaryColor)
            priceValueView.text = priceText
            priceValueView.setTextColor(primaryColor)
            // The price value view has no text size of its own and is sized here from the
            // formatted price text.
            ProductCardHelper.applyTextSize(priceValueView, ProductCardHelper.priceTextSizeFor(priceText))

            // Prefer the given hourly rate, else derive it from duration or points.
            val hourlyRate = when {
                product.hourlyRate > 0 -> product.hourlyRate
                // Example: price 30, no given rate and a duration of 12 gives 2.5, which is shown
                // with one decimal. Each branch's check keeps its divisor above zero.
                product.itemDuration > 0 -> product.price / product.itemDuration
                product.itemPoints > 0 -> product.price / product.itemPoints
                else -> 0.0
            }
            // Without a usable rate the line becomes INVISIBLE rather than GONE, so cards with and
            // without a rate keep the same layout.
            if (hourlyRate > 0) {
                hourlyRateView.text = "¥ ${String.format("%.1f", hourlyRate)}/小时"
                hourlyRateView.setTextColor(primaryColor)
                hourlyRateView.visibility = View.VISIBLE
            } else {
                hourlyRateView.visibility = View.INVISIBLE
            }

            // The listener is replaced on every bind so that it captures the current product. The
            // position is read at click time, and a click is dropped when it is NO_POSITION, for
            // example after the item was removed.
            itemView.setOnClickListener { view ->
                ViewClickTracker.trackViewClick(view)
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onProductClick(position, product)
            }
        }
    }

    /**
     * Builds the whole card tree in code: a 22dp header strip on top, and below it an info column
     * holding the points line, a price row and the hourly-rate line. The card starts at 92dp by
     * 134dp with unselected styling, and bind and onViewAttachedToWindow adjust it later.
     */
    private fun createCardLayout(context: Context): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ProductCardHelper.dpToPx(context, 92f), ProductCardHelper.dpToPx(context, 134f))
            background = ProductCardHelper.buildBackground(context, false)

            addView(TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ProductCardHelper.dpToPx(context, 22f))
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#202020"))
                ProductCardHelper.applyTextSize(this, 10f)
                setTypeface(typeface, Typeface.BOLD)
                includeFontPadding = false
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                tag = "validity"
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#32F3DC"), Color.parseColor("#48F84C"))
                ).apply {
                    // Radii come in x/y pairs clockwise from the top-left corner. Only the two top
                    // corners are rounded to 11dp to match the card, and the bottom edge stays
                    // square.
                    cornerRadii = floatArrayOf(
                        ProductCardHelper.dpToPx(context, 11f).toFloat(),
                        ProductCardHelper.dpToPx(context, 11f).toFloat(),
                        ProductCardHelper.dpToPx(context, 11f).toFloat(),
                        ProductCardHelper.dpToPx(context, 11f).toFloat(),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                }
            })

            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Zero height with weight 1 lets this column take whatever height the 22dp header
                // leaves of the 134dp card.
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                setPadding(ProductCardHelper.dpToPx(context, 2f), 0, ProductCardHelper.dpToPx(context, 2f), 0)
                gravity = Gravity.CENTER

                addView(TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#333333"))
                    ProductCardHelper.applyTextSize(this, 14f)
                    setTypeface(typeface, Typeface.BOLD)
                    includeFontPadding = false
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                })

                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.BOTTOM
                    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        topMargin = ProductCardHelper.dpToPx(context, 6f)
                    }

                    // The currency symbol sits 5dp above the bottom of the bottom-aligned row,
                    // next to the larger price digits.
                    addView(TextView(context).apply {
                        text = "¥"
                        setTextColor(Color.parseColor("#222222"))
                        ProductCardHelper.applyTextSize(this, 11f)
                        setTypeface(typeface, Typeface.BOLD)
                        includeFontPadding = false
                        maxLines = 1
                        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                            bottomMargin = ProductCardHelper.dpToPx(context, 5f)
                        }
                    })

                    addView(TextView(context).apply {
                        setTextColor(Color.parseColor("#222222"))
                        setTypeface(typeface, Typeface.BOLD)
                        includeFontPadding = false
                        maxLines = 1
                    })
                })

                addView(TextView(context).apply {
                    setTextColor(Color.parseColor("#333333"))
                    ProductCardHelper.applyTextSize(this, 11f)
                    setTypeface(typeface, Typeface.BOLD)
                    includeFontPadding = false
                    maxLines = 1
                    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        topMargin = ProductCardHelper.dpToPx(context, 8f)
                    }
                })
            })
        }
    }
}
