/*
 * Wraps an auto-playing banner carousel as a single RecyclerView row. onCreateViewHolder builds
 * and configures the carousel once per holder, using a GameBannerAdapter for its pages. setBanners
 * stores the list and asks the one row to rebind, and onBindViewHolder then pushes the data into
 * the carousel.
 */
package app.home.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resource.ColorRes
import app.privilio.DpUtils
import app.privilio.disableOverScroll
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.main.databinding.ItemSectionBannerBinding

class SectionBannerAdapter : RecyclerView.Adapter<SectionBannerAdapter.SectionBannerViewHolder>() {
    private var banners: List<BannerBean> = emptyList()

    companion object {
        // Every position reports this one view type.
        const val TYPE_SECTION_BANNER = 100
    }

    inner class SectionBannerViewHolder(val binding: ItemSectionBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setBanners(data: List<BannerBean>) {
        this.banners = data
        /**
         * The adapter always has exactly one item, so position 0 is its whole content.
         */
        notifyItemChanged(0)
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_SECTION_BANNER
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionBannerViewHolder {
        val binding = ItemSectionBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val context = parent.context
        // This 4 dp value, converted to pixels, becomes the gap between banner pages.
        val margin8dp = DpUtils.dpToPx(context, 4)

        // The chained settings take effect at create(), which must come last, and setAdapter
        // supplies the page binder. After create(), the carousel's first child has overscroll
        // turned off, but only when that child is a ViewPager2.
        binding.bannerViewPager
            .setAutoPlay(true)
            .setIndicatorStyle(0)
            .setIndicatorSliderGap(DpUtils.dpToPx(context, 0f))
            .setRoundCorner(DpUtils.dpToPx(context, 0))
            .setIndicatorVisibility(4)
            .setIndicatorHeight(DpUtils.dpToPx(context, 3.5F))
            .setIndicatorGravity(0)
            .setPageMargin(margin8dp)
            .setIndicatorSliderColor(
                ContextCompat.getColor(context, ColorRes.white),
                Color.parseColor("#00ff99")
            )
            .setIndicatorSliderWidth(
                DpUtils.dpToPx(context, 12f),
                DpUtils.dpToPx(context, 12f)
            )
            .setIndicatorSlideMode(0)
            .setIndicatorMargin(
                0,
                0,
                0,
                DpUtils.dpToPx(context, 10f)
            )
            .setAdapter(GameBannerAdapter())
            .setInterval(3000)
            .setScrollDuration(500)
            .create()

        (binding.bannerViewPager.getChildAt(0) as? ViewPager2)?.let { viewPager2 ->
            viewPager2.disableOverScroll()
        }

        return SectionBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SectionBannerViewHolder, position: Int) {
        // An empty list skips refreshData, so the carousel keeps the pages it last showed, or
        // shows none before the first data arrives.
        if (banners.isNotEmpty()) {
            holder.binding.bannerViewPager.refreshData(banners)
        }
    }
}
