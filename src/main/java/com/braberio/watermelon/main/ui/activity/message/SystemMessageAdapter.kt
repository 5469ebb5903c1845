package com.braberio.watermelon.main.ui.activity.message

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.privilio.ImageLoadUtils
import app.nav.WebNavigator
import app.resource.ColorRes

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation as AvatarTransformation

import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.core.model.user.SystemMessage
import com.braberio.watermelon.main.databinding.ItemAccountOrderNotificationBinding
import com.braberio.watermelon.main.databinding.ItemGameDetailMessageLikeBinding
import com.braberio.watermelon.main.databinding.ItemGameDetailMessageReplyBinding
import com.braberio.watermelon.main.databinding.ItemMessageNotifyBinding
import com.braberio.watermelon.main.databinding.ItemProblemFeedbackNotificationBinding
import com.braberio.watermelon.main.databinding.ItemReceiveProblemFeedbackBinding

import adapter.BaseMultiTypeAdapter

import java.util.Calendar

class SystemMessageAdapter : BaseMultiTypeAdapter<SystemMessage> {
    constructor(data: List<SystemMessage>) : super(data)

    companion object

    class MessageNotifyViewHolder(val binding: ItemMessageNotifyBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ProblemFeedbackViewHolder(val binding: ItemProblemFeedbackNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AccountOrderViewHolder(val binding: ItemAccountOrderNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)

    class GameDetailReplyViewHolder(val binding: ItemGameDetailMessageReplyBinding) :
        RecyclerView.ViewHolder(binding.root)

    class GameDetailLikeViewHolder(val binding: ItemGameDetailMessageLikeBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ReceiveProblemFeedbackViewHolder(val binding: ItemReceiveProblemFeedbackBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebNavigator.init()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the link colour and underline from the paint first. Clearing the
            // underline afterwards keeps the colour and drops only the line.
            super.updateDrawState(ds)
            //去除下划线
            ds.isUnderlineText = false
        }
    }

    init {
        // The view type is the item's msgType, set by setItemType below. Types 1 to 6 each map to
        // one provider and layout, so a new msgType needs its own provider here.
        addItemProvider(1,
            object :
                ItemProvider<SystemMessage, MessageNotifyViewHolder> {
                override fun onCreateViewHolder(
                    context: Context, parent: ViewGroup, viewType: Int
                ): MessageNotifyViewHolder {
                    val binding = ItemMessageNotifyBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return MessageNotifyViewHolder(binding)
                }

                override fun onBindViewHolder(
                    holder: MessageNotifyViewHolder,
                    position: Int,
                    item: SystemMessage?
                ) {
                    bindMessageNotify(holder, position, item)
                }
            }
        ).addItemProvider(2,
            object :
                ItemProvider<SystemMessage, ReceiveProblemFeedbackViewHolder> {
                override fun onCreateViewHolder(
                    context: Context, parent: ViewGroup, viewType: Int
                ): ReceiveProblemFeedbackViewHolder {
                    val binding = ItemReceiveProblemFeedbackBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return ReceiveProblemFeedbackViewHolder(binding)
                }

                override fun onBindViewHolder(
                    holder: ReceiveProblemFeedbackViewHolder,
                    position: Int,
                    item: SystemMessage?
                ) {
                    bindReceiveFeedbackText(holder, position, item)
                }
            }
        ).addItemProvider(3,
            object :
                ItemProvider<SystemMessage, ProblemFeedbackViewHolder> {
                override fun onCreateViewHolder(
                    context: Context, parent: ViewGroup, viewType: Int
                ): ProblemFeedbackViewHolder {
                    val binding = ItemProblemFeedbackNotificationBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return ProblemFeedbackViewHolder(binding)
                }

                override fun onBindViewHolder(
                    holder: ProblemFeedbackViewHolder,
                    position: Int,
                    item: SystemMessage?
                ) {
                    bindProblemFeedbackContent(holder, item)
                }
            }
        ).addItemProvider(4,
            object :
                ItemProvider<SystemMessage, AccountOrderViewHolder> {
                override fun onCreateViewHolder(
                    context: Context, parent: ViewGroup, viewType: Int
                ): AccountOrderViewHolder {
                    val binding = ItemAccountOrderNotificationBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return AccountOrderViewHolder(binding)
                }

                override fun onBindViewHolder(
                    holder: AccountOrderViewHolder,
                    position: Int,
                    item: SystemMessage?
                ) {
                    bindAccountOrderContent(holder, item)
                }
            }
        ).addItemProvider(5, object : ItemProvider<SystemMessage, GameDetailReplyViewHolder> {
            override fun onCreateViewHolder(
                context: Context, parent: ViewGroup, viewType: Int
            ): GameDetailReplyViewHolder {
                val binding = ItemGameDetailMessageReplyBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                return GameDetailReplyViewHolder(binding)
            }

            override fun onBindViewHolder(
                holder: GameDetailReplyViewHolder,
                position: Int,
                item: SystemMessage?
            ) {
                bindGameReplyContent(holder, item)
            }
        }).addItemProvider(6, object : ItemProvider<SystemMessage, GameDetailLikeViewHolder> {
            override fun onCreateViewHolder(
                context: Context, parent: ViewGroup, viewType: Int
            ): GameDetailLikeViewHolder {
                val binding = ItemGameDetailMessageLikeBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return GameDetailLikeViewHolder(binding)
            }

            override fun onBindViewHolder(
                holder: GameDetailLikeViewHolder, position: Int, item: SystemMessage?
            ) {
                bindGameLikeContent(holder, item)
            }

        }).setItemType { i: Int, list: MutableList<out Any?> ->
            (list[i] as SystemMessage).msgType
        }
    }

    /**
     * 游戏消息点赞
     */
    private fun bindGameLikeContent(
        holder: GameDetailLikeViewHolder,
        item: SystemMessage?
    ) {
        // A null item writes nothing, so a recycled holder keeps the text, date and avatar it
        // showed before.
        if (item != null) {
            bindDateTimeAndAvatar(
                holder.binding.dateTime,
                holder.binding.viewRedPoint,
                holder.binding.ivUserAvatar,
                item,
            )
            // Caps the shown count at 99 and otherwise adds one: praiseNum 5 gives "等6+人", while
            // 98 and 120 both give "等99+人". The count is below 1 only when praiseNum is negative,
            // so a praiseNum of 0 still reads "等1+人".
            val count: Int = if (item.praiseNum < 99) {
                item.praiseNum + 1
            } else {
                99
            }
            holder.binding.tvUserNameInfo.text =
                if (count < 1) item.title + "赞了我" else item.title + "等" + count + "+人赞了我"
            holder.binding.tvUserNameInfo.setTextColor(
                ContextCompat.getColor(
                    holder.binding.tvUserNameInfo.context, ColorRes.color_0d
                )
            )
            // setTextSize(float) takes sp, so this is 13sp and follows the user's font scale.
            holder.binding.tvUserNameInfo.textSize = 13f
        }
    }

    private fun bindDateTimeAndAvatar(
        dateTime: TextView,
        viewRedPoint: View,
        ivUserAvatar: ImageView,
        item: SystemMessage
    ) {
        // The pattern has a literal 'T' and no zone or fraction, so pushTime is read as local
        // wall-clock time in the device's default time zone.
        val commentTimeMillis =
            TimeUtils.string2Millis(item.pushTime, "yyyy-MM-dd'T'HH:mm:ss")

        // Builds midnight on the first day of the current month in the default time zone. Times
        // after it drop the year; earlier ones keep it.
        val currentTime = Calendar.getInstance()
        currentTime.add(Calendar.MONTH, 0) // Add 0 to get the current month
        currentTime.set(Calendar.DATE, 1) // Set the day of the month to the first day
        // Set the time components to zero to get the start of the month
        currentTime.set(Calendar.HOUR_OF_DAY, 0)
        currentTime.set(Calendar.MINUTE, 0)
        currentTime.set(Calendar.SECOND, 0)
        currentTime.set(Calendar.MILLISECOND, 0)
        var pushTime = ""
        // The comparison is strict, so a push stamped exactly at midnight on the first of the
        // month gets the full "yyyy-MM-dd HH:mm" form.
        if (commentTimeMillis > currentTime.timeInMillis) { // 今天该月份的评论
            pushTime = TimeUtils.millis2String(
                commentTimeMillis, "MM-dd HH:mm"
            )
            dateTime.text = pushTime
        } else {// 以前月份的评论
            pushTime = TimeUtils.millis2String(
                commentTimeMillis, "yyyy-MM-dd HH:mm"
            )
            dateTime.text = pushTime
        }

        // The method reference adds AvatarTransformation to each Coil request for this avatar.
        ImageLoadUtils.loadWithCoil(ivUserAvatar, item.userIcon, this::applyAvatarTransformation)

        // The dot shows only when isRead is exactly 0; every other value hides it.
        viewRedPoint.visibility = if (item.isRead == 0) View.VISIBLE else View.GONE

    }

    private fun bindProblemFeedbackContent(
        holder: ProblemFeedbackViewHolder, item: SystemMessage?
    ) {
        // item may be null here, so a null pushTime is passed to the parser and the content below
        // is cleared to null.
        val commentTimeMillis =
            TimeUtils.string2Millis(item?.pushTime, "yyyy-MM-dd'T'HH:mm:ss")

        val currentTime = Calendar.getInstance()
        currentTime.add(Calendar.MONTH, 0) // Add 0 to get the current month
        currentTime.set(Calendar.DATE, 1) // Set the day of the month to the first day
        // Set the time components to zero to get the start of the month
        currentTime.set(Calendar.HOUR_OF_DAY, 0)
        currentTime.set(Calendar.MINUTE, 0)
        currentTime.set(Calendar.SECOND, 0)
        currentTime.set(Calendar.MILLISECOND, 0)
        var pushTime = ""
        if (commentTimeMillis > currentTime.timeInMillis) { // 今天该月份的评论
            pushTime = TimeUtils.millis2String(
                commentTimeMillis, "MM-dd HH:mm"
            )
            holder.binding.dateTime.text = pushTime
        } else {// 以前月份的评论
            pushTime = TimeUtils.millis2String(
                commentTimeMillis, "yyyy-MM-dd HH:mm"
            )
            holder.binding.dateTime.text = pushTime
        }


        holder.binding.resultDes.text = item?.content
    }

    private fun bindReceiveFeedbackText(
        holder: ReceiveProblemFeedbackViewHolder, position: Int, item: SystemMessage?
    ) {
        val builder = SpannableStringBuilder()
        // The span offsets 47..52 cover the last five characters, "联系客服>", and 52 is exactly the
        // length of this text. Any edit to the wording must move both spans, or setSpan throws
        // once the end passes the length.
        builder.append("你反馈的问题已经提交给技术人员处理，预计3-5个工作日给出处理结果，若问题较为紧急，可点击此处联系客服>")
        builder.setSpan(
            LinkSpan(), 47, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour covers the same five characters as the clickable span.
        val blackSpan = ForegroundColorSpan(Color.parseColor("#0091FF"))
        builder.setSpan(
            blackSpan, 47, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so
        // LinkSpan.onClick would never run.
        holder.binding.receiveProblemFeedback.movementMethod = LinkMovementMethod.getInstance()
        holder.binding.receiveProblemFeedback.setText(builder)
    }

    private fun applyAvatarTransformation(builder: ImageRequest.Builder) {
        builder.transformations(AvatarTransformation())
    }

    private fun bindGameReplyContent(
        holder: GameDetailReplyViewHolder, item: SystemMessage?
    ) {
        //他人回复的评论：
        holder.binding.tvOtherUserReply.text = item?.content
        holder.binding.tvOtherUserReply.setTextColor(
            ContextCompat.getColor(
                holder.binding.tvOtherUserReply.context, ColorRes.color_1c
            )
        )
        holder.binding.tvOtherUserReply.textSize = 13f

        //我的消息：
        holder.binding.tvMyMessage.text = item?.replyContent
        holder.binding.tvMyMessage.setTextColor(
            ContextCompat.getColor(
                holder.binding.tvMyMessage.context, ColorRes.color_87
            )
        )
        holder.binding.tvMyMessage.textSize = 12f

        //info备注消息
        holder.binding.tvUserNameInfo.text = item?.title + "回复了我"
        holder.binding.tvUserNameInfo.setTextColor(
            ContextCompat.getColor(
                holder.binding.tvUserNameInfo.context, ColorRes.color_0d
            )
        )
        holder.binding.tvUserNameInfo.textSize = 13f

        // Date, avatar and red dot are bound only for a non-null item. The text views above are
        // always written, and with a null item the null-safe plus puts "null" before "回复了我".
        if (item != null) {
            bindDateTimeAndAvatar(
                holder.binding.dateTime,
                holder.binding.viewRedPoint,
                holder.binding.ivUserAvatar,
                item,
            )
        }
    }

    private fun bindAccountOrderContent(
        holder: AccountOrderViewHolder, item: SystemMessage?
    ) {
        // Same month-start rule as bindDateTimeAndAvatar: the year is shown only for pushes before
        // the current month.
        val commentTimeMillis =
            TimeUtils.string2Millis(item?.pushTime, "yyyy-MM-dd'T'HH:mm:ss")

        val currentTime = Calendar.getInstance()
        currentTime.add(Calendar.MONTH, 0) // Add 0 to get the current month
        currentTime.set(Calendar.DATE, 1) // Set the day of the month to the first day
        // Set the time components to zero to get the start of the month
        currentTime.set(Calendar.HOUR_OF_DAY, 0)
        currentTime.set(Calendar.MINUTE, 0)
        currentTime.set(Calendar.SECOND, 0)
        currentTime.set(Calendar.MILLISECOND, 0)
        var pushTime = ""
        if (commentTimeMillis > currentTime.timeInMillis) { // 今天该月份的评论
            pushTime = TimeUtils.millis2String(
                commentTimeMillis, "MM-dd HH:mm"
            )
            holder.binding.dateTime.text = pushTime
        } else {// 以前月份的评论
            pushTime = TimeUtils.millis2String(
                commentTimeMillis, "yyyy-MM-dd HH:mm"
            )
            holder.binding.dateTime.text = pushTime
        }


        holder.binding.title.text = item?.title
        holder.binding.resultDes.text = item?.content
    }

    fun bindMessageNotify(
        holder: MessageNotifyViewHolder, position: Int, item: SystemMessage?
    ) {
        // pushTime is shown as received, without the month-based formatting used by the other
        // types.
        holder.binding.tvStartTime.text = item?.pushTime
        // A null item fails this test and falls through to the general card.
        if (item?.msgType == 0) {
            holder.binding.cardViewMessage.visibility = View.GONE
            holder.binding.cardViewTypeMessage.visibility = View.VISIBLE
            holder.binding.tvMessageTypeDescription.text = item.content
            holder.binding.tvMessageTypeTitle.text = item.title
        } else {
            holder.binding.cardViewMessage.visibility = View.VISIBLE
            holder.binding.cardViewTypeMessage.visibility = View.GONE
            // A null item also counts as having no image, so the icon is shown with null title and
            // description.
            holder.binding.tvMessageTitle.text = item?.title
            holder.binding.tvMessageDescription.text = item?.content
            if (item?.imageUrl.isNullOrEmpty()) {  // 没有推送图片，显示logo
                holder.binding.ivMessageIcon.visibility = View.VISIBLE
            } else {
                holder.binding.ivMessageIcon.visibility = View.GONE
            }

        }


    }
}
