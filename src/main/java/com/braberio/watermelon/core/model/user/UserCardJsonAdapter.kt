/*
 * Maps a JSON object to a UserCard and back through Moshi, for a card record of 32 fields with
 * snake_case keys. Reading goes key by key through one selectName switch. Each value is read with
 * a shared Int, String or Float adapter, and each field found clears one bit of an int mask. The
 * mask then chooses how to build the object: the plain constructor when every key was present, or
 * a cached reflective constructor that fills in the missing fields from the class's defaults.
 * Writing always emits all 32 keys, in the same order as the options table.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserCardJsonAdapter(moshi: Moshi) : JsonAdapter<UserCard>() {
  /**
   * The position of each key in this table is the number that selectName returns in fromJson. It
   * also fixes which mask bit that field clears, so adding, removing or reordering a key means
   * changing the matching when-branch and bit constant as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active_id", "buy_time",
      "card_id", "card_status", "cdkey", "cost_gold_count", "create_time", "detail", "game_ids",
      "game_names", "id", "image", "immediately_use", "ios_product_id", "is_delete", "kind",
      "name", "origin_price", "produce_num", "release_time", "second_in_num", "status", "up_status",
      "update_time", "use_day", "use_max", "use_num", "user_id", "valid_day", "valid_end",
      "valid_start", "valid_time")

  /**
   * One adapter serves every Int property. The third argument is only a name that Moshi uses when
   * it reports that an adapter can't be found, so the "activeId" label has no effect on the other
   * Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "activeId")

  /**
   * One adapter serves every String property. Each caller checks for a JSON null itself and raises
   * unexpectedNull, because every String field of UserCard is non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "buyTime")

  /**
   * Only costGoldCount uses this adapter, so that is the one key read and written as a
   * floating-point number.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "costGoldCount")

  /**
   * Holds the defaults-aware constructor after the first lookup, so reflection runs only once. It
   * is volatile so that other threads see the stored reference. If two threads race, both look up
   * the same constructor and the last write wins, which does no harm.
   */
  @Volatile
  private var constructorReflection: Constructor<UserCard>? = null

  /**
   * The capacity of 30 only pre-sizes the builder. The text comes out as
   * GeneratedJsonAdapter(UserCard).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserCard").append(')')
    }

  /**
   * Reads one JSON object and throws through Util.unexpectedNull on any explicit JSON null.
   * Unknown keys are skipped. Absent keys are never an error here: they leave their mask bit set
   * and end up with the constructor's default value.
   */
  override fun fromJson(reader: JsonReader): UserCard {
    // These starting values only give the locals a type and something to pass later. Whenever a
    // key is absent, its bit is still set, and the constructor takes the parameter's declared
    // default instead of this value.
    var activeId: Int? = 0
    var buyTime: String? = null
    var cardId: Int? = 0
    var cardStatus: Int? = 0
    var cdkey: String? = null
    var costGoldCount: Float? = 0f
    var createTime: String? = null
    var detail: String? = null
    var gameIds: String? = null
    var gameNames: String? = null
    var id: Int? = 0
    var image: String? = null
    var immediatelyUse: Int? = 0
    var iosProductId: String? = null
    var isDelete: Int? = 0
    var kind: Int? = 0
    var name: String? = null
    var originPrice: Int? = 0
    var produceNum: Int? = 0
    var releaseTime: String? = null
    var secondInNum: Int? = 0
    var status: Int? = 0
    var upStatus: Int? = 0
    var updateTime: String? = null
    var useDay: Int? = 0
    var useMax: Int? = 0
    var useNum: Int? = 0
    var userId: String? = null
    var validDay: Int? = 0
    var validEnd: Int? = 0
    var validStart: Int? = 0
    var validTime: String? = null
    // Starts with all 32 bits set, one bit per field in options order. Example: if only active_id
    // and buy_time arrive, bits 0 and 1 are cleared and mask0 becomes 0xFFFFFFFC, which is not 0,
    // so the reflective branch runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key not
      // in the table. A duplicate key simply runs its branch again, and the last value wins.
      when (reader.selectName(options)) {
        0 -> {
            activeId = intAdapter.fromJson(reader)
            // An explicit "active_id": null lands here. Because the error comes before the bit is
            // cleared, a present null never reaches the constructor as a default.
            if (activeId == null) {
                throw Util.unexpectedNull("activeId", "active_id", reader)
            }
            // Clears bit 0 to mark activeId as supplied. Each later branch clears the next bit up
            // (0x2, 0x4, …), matching the key's index in options.
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            buyTime = stringAdapter.fromJson(reader)
            if (buyTime == null) {
                throw Util.unexpectedNull("buyTime", "buy_time", reader)
            }
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            cardId = intAdapter.fromJson(reader)
            if (cardId == null) {
                throw Util.unexpectedNull("cardId", "card_id", reader)
            }
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            cardStatus = intAdapter.fromJson(reader)
            if (cardStatus == null) {
                throw Util.unexpectedNull("cardStatus", "card_status", reader)
            }
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            cdkey = stringAdapter.fromJson(reader)
            if (cdkey == null) {
                throw Util.unexpectedNull("cdkey", "cdkey", reader)
            }
            mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            // The Float adapter turns the JSON number into a Float, and a null is rejected just as
            // it is for the Int fields.
            costGoldCount = floatAdapter.fromJson(reader)
            if (costGoldCount == null) {
                throw Util.unexpectedNull("costGoldCount", "cost_gold_count", reader)
            }
            mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
            createTime = stringAdapter.fromJson(reader)
            if (createTime == null) {
                throw Util.unexpectedNull("createTime", "create_time", reader)
            }
            mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
            detail = stringAdapter.fromJson(reader)
            if (detail == null) {
                throw Util.unexpectedNull("detail", "detail", reader)
            }
            mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
            gameIds = stringAdapter.fromJson(reader)
            if (gameIds == null) {
                throw Util.unexpectedNull("gameIds", "game_ids", reader)
            }
            mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
            gameNames = stringAdapter.fromJson(reader)
            if (gameNames == null) {
                throw Util.unexpectedNull("gameNames", "game_names", reader)
            }
            mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
            id = intAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
            mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
            image = stringAdapter.fromJson(reader)
            if (image == null) {
                throw Util.unexpectedNull("image", "image", reader)
            }
            mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
            immediatelyUse = intAdapter.fromJson(reader)
            if (immediatelyUse == null) {
                throw Util.unexpectedNull("immediatelyUse", "immediately_use", reader)
            }
            mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
            iosProductId = stringAdapter.fromJson(reader)
            if (iosProductId == null) {
                throw Util.unexpectedNull("iosProductId", "ios_product_id", reader)
            }
            mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
            isDelete = intAdapter.fromJson(reader)
            if (isDelete == null) {
                throw Util.unexpectedNull("isDelete", "is_delete", reader)
            }
            mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
            kind = intAdapter.fromJson(reader)
            if (kind == null) {
                throw Util.unexpectedNull("kind", "kind", reader)
            }
            mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
            name = stringAdapter.fromJson(reader)
            if (name == null) {
                throw Util.unexpectedNull("name", "name", reader)
            }
            mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
            originPrice = intAdapter.fromJson(reader)
            if (originPrice == null) {
                throw Util.unexpectedNull("originPrice", "origin_price", reader)
            }
            mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
            produceNum = intAdapter.fromJson(reader)
            if (produceNum == null) {
                throw Util.unexpectedNull("produceNum", "produce_num", reader)
            }
            mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
            releaseTime = stringAdapter.fromJson(reader)
            if (releaseTime == null) {
                throw Util.unexpectedNull("releaseTime", "release_time", reader)
            }
            mask0 = mask0 and 0x00080000.inv()
        }
        20 -> {
            secondInNum = intAdapter.fromJson(reader)
            if (secondInNum == null) {
                throw Util.unexpectedNull("secondInNum", "second_in_num", reader)
            }
            mask0 = mask0 and 0x00100000.inv()
        }
        21 -> {
            status = intAdapter.fromJson(reader)
            if (status == null) {
                throw Util.unexpectedNull("status", "status", reader)
            }
            mask0 = mask0 and 0x00200000.inv()
        }
        22 -> {
            upStatus = intAdapter.fromJson(reader)
            if (upStatus == null) {
                throw Util.unexpectedNull("upStatus", "up_status", reader)
            }
            mask0 = mask0 and 0x00400000.inv()
        }
        23 -> {
            updateTime = stringAdapter.fromJson(reader)
            if (updateTime == null) {
                throw Util.unexpectedNull("updateTime", "update_time", reader)
            }
            mask0 = mask0 and 0x00800000.inv()
        }
        24 -> {
            useDay = intAdapter.fromJson(reader)
            if (useDay == null) {
                throw Util.unexpectedNull("useDay", "use_day", reader)
            }
            mask0 = mask0 and 0x01000000.inv()
        }
        25 -> {
            useMax = intAdapter.fromJson(reader)
            if (useMax == null) {
                throw Util.unexpectedNull("useMax", "use_max", reader)
            }
            mask0 = mask0 and 0x02000000.inv()
        }
        26 -> {
            useNum = intAdapter.fromJson(reader)
            if (useNum == null) {
                throw Util.unexpectedNull("useNum", "use_num", reader)
            }
            mask0 = mask0 and 0x04000000.inv()
        }
        27 -> {
            userId = stringAdapter.fromJson(reader)
            if (userId == null) {
                throw Util.unexpectedNull("userId", "user_id", reader)
            }
            mask0 = mask0 and 0x08000000.inv()
        }
        28 -> {
            validDay = intAdapter.fromJson(reader)
            if (validDay == null) {
                throw Util.unexpectedNull("validDay", "valid_day", reader)
            }
            mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
            validEnd = intAdapter.fromJson(reader)
            if (validEnd == null) {
                throw Util.unexpectedNull("validEnd", "valid_end", reader)
            }
            mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
            validStart = intAdapter.fromJson(reader)
            if (validStart == null) {
                throw Util.unexpectedNull("validStart", "valid_start", reader)
            }
            mask0 = mask0 and 0x40000000.inv()
        }
        31 -> {
            validTime = stringAdapter.fromJson(reader)
            if (validTime == null) {
                throw Util.unexpectedNull("validTime", "valid_time", reader)
            }
            // The hex literal 0x80000000 does not fit in an Int, so Kotlin types it as a Long.
            // toInt() turns it into the Int sign bit before inverting, so this clears bit 31, the
            // last of the 32 fields.
            mask0 = mask0 and 0x80000000.toInt().inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. A malformed or truncated object makes this call throw before any
    // UserCard is built.
    reader.endObject()
    // A zero mask means every one of the 32 keys arrived with a non-null value. That is why each
    // `as` cast below cannot fail.
    return if (mask0 == 0) {
      UserCard(
          activeId = activeId as Int,
          buyTime = buyTime as String,
          cardId = cardId as Int,
          cardStatus = cardStatus as Int,
          cdkey = cdkey as String,
          costGoldCount = costGoldCount as Float,
          createTime = createTime as String,
          detail = detail as String,
          gameIds = gameIds as String,
          gameNames = gameNames as String,
          id = id as Int,
          image = image as String,
          immediatelyUse = immediatelyUse as Int,
          iosProductId = iosProductId as String,
          isDelete = isDelete as Int,
          kind = kind as Int,
          name = name as String,
          originPrice = originPrice as Int,
          produceNum = produceNum as Int,
          releaseTime = releaseTime as String,
          secondInNum = secondInNum as Int,
          status = status as Int,
          upStatus = upStatus as Int,
          updateTime = updateTime as String,
          useDay = useDay as Int,
          useMax = useMax as Int,
          useNum = useNum as Int,
          userId = userId as String,
          validDay = validDay as Int,
          validEnd = validEnd as Int,
          validStart = validStart as Int,
          validTime = validTime as String
      )
    } else {
      // When any bit is still set, the instance is built through Kotlin's synthetic defaults
      // constructor. Each set bit in the mask tells that constructor to ignore the argument passed
      // in that position and evaluate the parameter's default instead.
      @Suppress("UNCHECKED_CAST")
      (this.constructorReflection ?: run {
          // The parameter list must match UserCard's primary constructor type for type, using
          // primitive classes for the Int and Float fields, followed by one Int for the mask and
          // the constructor marker. If a property is added, retyped or reordered in UserCard, this
          // lookup throws NoSuchMethodException until the list is changed to match.
          val localConstructor = UserCard::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Float::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          // Stores the constructor so that later calls with missing keys skip
          // getDeclaredConstructor.
          this.constructorReflection = localConstructor
          localConstructor
        }).newInstance(
          activeId,
          buyTime,
          cardId,
          cardStatus,
          cdkey,
          costGoldCount,
          createTime,
          detail,
          gameIds,
          gameNames,
          id,
          image,
          immediatelyUse,
          iosProductId,
          isDelete,
          kind,
          name,
          originPrice,
          produceNum,
          releaseTime,
          secondInNum,
          status,
          upStatus,
          updateTime,
          useDay,
          useMax,
          useNum,
          userId,
          validDay,
          validEnd,
          validStart,
          validTime,
          mask0,
          null
      )
    }
  }

  /**
   * Writes a single UserCard as one JSON object. Every property is written on every call, with no
   * omissions, so a value read with defaults comes back out with those defaults filled in.
   */
  override fun toJson(writer: JsonWriter, value: UserCard?) {
    if (value == null) {
      // A null top-level value is rejected here. To allow null, a caller wraps the adapter with
      // nullSafe(), which writes a JSON null without entering this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table. Each name is followed at once by
    // its value, as JsonWriter requires.
    writer.beginObject()
    writer.name("active_id")
    intAdapter.toJson(writer, value.activeId)
    writer.name("buy_time")
    stringAdapter.toJson(writer, value.buyTime)
    writer.name("card_id")
    intAdapter.toJson(writer, value.cardId)
    writer.name("card_status")
    intAdapter.toJson(writer, value.cardStatus)
    writer.name("cdkey")
    stringAdapter.toJson(writer, value.cdkey)
    writer.name("cost_gold_count")
    // costGoldCount goes out through the Float adapter, while the other numeric fields use the Int
    // adapter.
    floatAdapter.toJson(writer, value.costGoldCount)
    writer.name("create_time")
    stringAdapter.toJson(writer, value.createTime)
    writer.name("detail")
    stringAdapter.toJson(writer, value.detail)
    writer.name("game_ids")
    stringAdapter.toJson(writer, value.gameIds)
    writer.name("game_names")
    stringAdapter.toJson(writer, value.gameNames)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("immediately_use")
    intAdapter.toJson(writer, value.immediatelyUse)
    writer.name("ios_product_id")
    stringAdapter.toJson(writer, value.iosProductId)
    writer.name("is_delete")
    intAdapter.toJson(writer, value.isDelete)
    writer.name("kind")
    intAdapter.toJson(writer, value.kind)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("origin_price")
    intAdapter.toJson(writer, value.originPrice)
    writer.name("produce_num")
    intAdapter.toJson(writer, value.produceNum)
    writer.name("release_time")
    stringAdapter.toJson(writer, value.releaseTime)
    writer.name("second_in_num")
    intAdapter.toJson(writer, value.secondInNum)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("up_status")
    intAdapter.toJson(writer, value.upStatus)
    writer.name("update_time")
    stringAdapter.toJson(writer, value.updateTime)
    writer.name("use_day")
    intAdapter.toJson(writer, value.useDay)
    writer.name("use_max")
    intAdapter.toJson(writer, value.useMax)
    writer.name("use_num")
    intAdapter.toJson(writer, value.useNum)
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("valid_day")
    intAdapter.toJson(writer, value.validDay)
    writer.name("valid_end")
    intAdapter.toJson(writer, value.validEnd)
    writer.name("valid_start")
    intAdapter.toJson(writer, value.validStart)
    writer.name("valid_time")
    stringAdapter.toJson(writer, value.validTime)
    // Closes the object opened above. The caller controls the writer and gets it back positioned
    // after this value.
    writer.endObject()
  }
}
