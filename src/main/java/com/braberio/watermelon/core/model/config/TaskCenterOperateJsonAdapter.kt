/*
 * Serializes TaskCenterOperate as a JSON object whose four snake_case integer keys map to
 * camelCase properties. One Int adapter, obtained from Moshi once, handles all four fields in both
 * directions. fromJson collects each value into a nullable local, skips unrecognised keys, and
 * builds the object only when all four arrived non-null. toJson emits them in the order
 * buy_card_is_get, buy_game_is_get, coin_gift_task_num, is_finish.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class TaskCenterOperateJsonAdapter(moshi: Moshi) : JsonAdapter<TaskCenterOperate>() {
  /**
   * Order matters because selectName returns these positions, so index 2 means coin_gift_task_num
   * in the when below. Reordering this list without updating the branches would put values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buy_card_is_get",
      "buy_game_is_get", "coin_gift_task_num", "is_finish")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "buyCardIsGet")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TaskCenterOperate").append(')') }

  override fun fromJson(reader: JsonReader): TaskCenterOperate {
    // Nullable locals let a missing key be told apart from a real 0. For example, {"is_finish":0}
    // leaves the other three null and fails at construction.
    var buyCardIsGet: Int? = null
    var buyGameIsGet: Int? = null
    var coinGiftTaskNum: Int? = null
    var isFinish: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            buyCardIsGet = intAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("buyCardIsGet", "buy_card_is_get", reader)
        }
        1 -> {
            buyGameIsGet = intAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("buyGameIsGet", "buy_game_is_get", reader)
        }
        2 -> {
            coinGiftTaskNum = intAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("coinGiftTaskNum", "coin_gift_task_num", reader)
        }
        3 -> {
            isFinish = intAdapter.fromJson(reader)
                ?: throw JsonUtil.unexpectedNull("isFinish", "is_finish", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws, naming both the Kotlin property and the JSON key.
    return TaskCenterOperate(
        buyCardIsGet = buyCardIsGet ?: throw JsonUtil.missingProperty("buyCardIsGet", "buy_card_is_get",
            reader),
        buyGameIsGet = buyGameIsGet ?: throw JsonUtil.missingProperty("buyGameIsGet", "buy_game_is_get",
            reader),
        coinGiftTaskNum = coinGiftTaskNum ?: throw JsonUtil.missingProperty("coinGiftTaskNum",
            "coin_gift_task_num", reader),
        isFinish = isFinish ?: throw JsonUtil.missingProperty("isFinish", "is_finish", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaskCenterOperate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buy_card_is_get")
    intAdapter.toJson(writer, value_.buyCardIsGet)
    writer.name("buy_game_is_get")
    intAdapter.toJson(writer, value_.buyGameIsGet)
    writer.name("coin_gift_task_num")
    intAdapter.toJson(writer, value_.coinGiftTaskNum)
    writer.name("is_finish")
    intAdapter.toJson(writer, value_.isFinish)
    writer.endObject()
  }
}
