/*
 * Converts WelfareActivityListResponse to and from JSON objects keyed list, page and total.
 * fromJson reads the keys in any order, skips unknown ones, and throws on an explicit null for any
 * of the three. It records which keys it saw in a bit mask. With all three present it calls the
 * primary constructor; otherwise it uses a defaults constructor found by reflection and cached in
 * constructorRef, passing the mask so missing fields take their declared defaults. toJson writes
 * all three keys in a fixed order.
 */
package com.braberio.watermelon.core.model.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

/**
 * [WelfareActivityListResponse] 的 Moshi 生成适配器。
 * 字段：list/page/total。
 */
class WelfareActivityListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.braberio.watermelon.core.model.activity.WelfareActivityListResponse>() {
    /**
     * selectName gives 0, 1 or 2 for these keys in this order, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "page", "total")

    private val listOfWelfareActivityItemAdapter: JsonAdapter<List<WelfareActivityItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WelfareActivityItem::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "page")

    /**
     * Filled by the first fromJson call that finds a missing key, then reused; concurrent first
     * calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<com.braberio.watermelon.core.model.activity.WelfareActivityListResponse>? =
        null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("WelfareActivityListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): com.braberio.watermelon.core.model.activity.WelfareActivityListResponse {
        reader.beginObject()
        // Every bit starts set; reading list, page or total clears bit 0, 1 or 2.
        var mask = -1
        var list: List<WelfareActivityItem>? = null
        // Zero only fills the int slot of the constructor call and is ignored while this field's
        // mask bit stays set.
        var page: Int? = 0
        var total: Int? = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    list = listOfWelfareActivityItemAdapter.fromJson(reader)
                    if (list == null) throw JsonUtil.unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    page = intAdapter.fromJson(reader)
                    if (page == null) throw JsonUtil.unexpectedNull("page", "page", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) throw JsonUtil.unexpectedNull("total", "total", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // -8 has bits 0 to 2 clear, so all three keys were present. Example: JSON with only list
        // and page gives -1 and ~1 and ~2 = -4, so bit 2 stays set and total takes its default.
        if (mask == -8) {
            return com.braberio.watermelon.core.model.activity.WelfareActivityListResponse(
                list = list!!,
                page = page!!,
                total = total!!
            )
        }

        val localConstructor = constructorRef ?: com.braberio.watermelon.core.model.activity.WelfareActivityListResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return localConstructor.newInstance(list, page!!, total!!, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: com.braberio.watermelon.core.model.activity.WelfareActivityListResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("list")
        listOfWelfareActivityItemAdapter.toJson(writer, value_.list)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
