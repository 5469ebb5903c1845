/*
 * Fills each page of a banner carousel from a BannerBean and routes taps on it. createViewHolder
 * binds the item layout into a GameBannerViewHolder, and bindData loads the promo image and name
 * and installs a click listener. onBannerClick records the click, then uses the bean's jumpType to
 * open an in-app web page, an external browser or a game detail screen.
 */
package app.home.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.nav.WebNavigator
import app.privilio.ImageLoadUtils
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.main.LayoutResourceIds
import com.braberio.watermelon.main.databinding.ItemHome8ChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import toast.ToastUtils
import tracking.ViewClickTracker

class GameBannerAdapter : BaseBannerAdapter<BannerBean>() {

    override fun bindData(
        holder: BaseViewHolder<BannerBean>,
        data: BannerBean?,
        position: Int,
        pageSize: Int,
    ) {
        // The cast holds because createViewHolder is the only source of holders for this adapter.
        // A null bean leaves the recycled page's image, text and listener as they were.
        val viewHolder = holder as GameBannerViewHolder

        if (data != null) {
            ImageLoadUtils.loadWithCoil(viewHolder.imageView, data.promoImage)
            // The listener captures this bean, so rebinding a recycled page replaces its target
            // with the new page's target.
            viewHolder.binding.root.setOnClickListener { onBannerClick(holder, data, it) }
            viewHolder.tvGameName.text = data.bannerName
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<BannerBean> {
        val binding = ItemHome8ChildBinding.bind(itemView)
        return GameBannerViewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutResourceIds.item_home_8_child
    }

    private fun onBannerClick(holder: BaseViewHolder<BannerBean>, bean: BannerBean, view: View) {
        ViewClickTracker.track(view)
        // The context comes from the page's root view and is used both to start the browser
        // activity and to open the game detail screen.
        val context = (holder as GameBannerViewHolder).binding.root.context
        // Any jumpType other than the three below does nothing after the click is tracked. A null
        // or empty jumpUrl or gameID also ends the tap there.
        when (bean.jumpType) {
            //页面跳转
            "nativeUrl" -> {
                if (!bean.jumpUrl.isNullOrEmpty()) {
                    WebNavigator.openWebPage(bean.jumpUrl)
                }
            }

            //外部浏览器打开
            "browserUrl" -> {
                if (!bean.jumpUrl.isNullOrEmpty()) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bean.jumpUrl))
                        // The browsable category limits resolution to activities that declare they
                        // can be opened from a link.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Only a missing handler is caught and shown as a toast; other exceptions
                        // from startActivity propagate.
                        ToastUtils.show("未找到可用的浏览器")
                    }
                }
            }

            "game" -> {
                if (!bean.gameID.isNullOrEmpty()) {
                    GameDetailServiceProvider.toGameDetail(context, bean.gameID)
                }
            }
        }
    }

    class GameBannerViewHolder(val binding: ItemHome8ChildBinding) : BaseViewHolder<BannerBean>(binding.root) {
        val imageView: ImageView = binding.imageView
        val tvGameName: TextView = binding.tvGameName
        private val tvGameDescription: TextView = binding.tvGameDescription
    }
}
