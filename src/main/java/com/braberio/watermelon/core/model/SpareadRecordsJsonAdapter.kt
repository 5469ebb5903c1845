/*
 * Reads and writes SpareadRecords as a JSON object with 35 named fields, passing each value to one
 * of five nullable adapters. fromJson matches each name against options by index and stores the
 * value in a local. It then clears that field's bit in mask0 (indices 0–31) or mask1 (indices
 * 32–34). If every field except SpareadModule was present, it calls the plain constructor;
 * otherwise it uses reflection to call the constructor that takes the masks, so absent fields get
 * their defaults. toJson writes all 35 names in the same order as options.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpareadRecordsJsonAdapter(moshi: Moshi) : JsonAdapter<SpareadRecords>() {
  /**
   * A name's index is both its branch number in fromJson and its bit position: index i clears bit
   * i of mask0, and indices 32 and up clear bit i-32 of mask1. Reordering or inserting a name
   * shifts every later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "CreatedAt", "UpdatedAt",
      "DeletedAt", "sparead_id", "Sparead", "sparead_model_id", "SpareadModule", "game_id", "Game",
      "show_kind", "show_h5_url", "tag", "index", "game_info", "game_pic", "status", "channel",
      "degree_heat", "module_type", "on_line_time", "pic_vertical", "on_time", "off_time",
      "platform_win", "platform_android", "platform_mac", "platform_ott", "platform_web",
      "platform_ios", "compilation_id", "kinds", "channels", "channel_ids", "channel_switch")

  /**
   * This adapter is shared by every integer field, not just ID.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ID")

  /**
   * This adapter is shared by every string field, not just CreatedAt.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "CreatedAt")

  private val nullableSpareadAdapter: JsonAdapter<Sparead?> = moshi.adapter(Sparead::class.java,
      emptySet(), "Sparead")

  private val nullableSpareadModuleAdapter: JsonAdapter<SpareadModule?> =
      moshi.adapter(SpareadModule::class.java, emptySet(), "spareadModule")

  private val nullableGameAdapter: JsonAdapter<Game?> = moshi.adapter(Game::class.java,
      emptySet(), "game")

  @Volatile
  private var constructorRef: Constructor<SpareadRecords>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SpareadRecords").append(')') }

  override fun fromJson(reader: JsonReader): SpareadRecords {
    // Starts as all ones, where a set bit means the field was absent and should take its default;
    // each matched name clears its own bit.
    var mask0 = -1
    // Holds the bits for indices 32–34 (channels, channel_ids, channel_switch); bits 3 and up are
    // never cleared.
    var mask1 = -1
    reader.beginObject()
    var ID: Int? = null
    var CreatedAt: String? = null
    var UpdatedAt: String? = null
    var DeletedAt: String? = null
    var spareadId: Int? = null
    var Sparead: Sparead? = null
    var spareadModelId: Int? = null
    var SpareadModule: SpareadModule? = null
    var game_id: Int? = null
    var Game: Game? = null
    var showKind: Int? = null
    var show_h5_url: String? = null
    var tag: String? = null
    var index: Int? = null
    var game_info: String? = null
    var game_pic: String? = null
    var status: Int? = null
    var channel: String? = null
    var degree_heat: Int? = null
    var module_type: Int? = null
    var on_line_time: String? = null
    var pic_vertical: String? = null
    var on_time: String? = null
    var off_time: String? = null
    var platform_win: Int? = null
    var platform_android: Int? = null
    var platform_mac: Int? = null
    var platform_ott: Int? = null
    var platform_web: Int? = null
    var platform_ios: Int? = null
    var compilation_id: Int? = null
    var kinds: String? = null
    var channels: String? = null
    var channel_ids: String? = null
    var channel_switch: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit below, so the field ends up null rather
          // than taking its default.
          ID = nullableIntAdapter.fromJson(reader)
          // 0xfffffffe is the complement of 1, so mask0 goes from 0xffffffff to 0xfffffffe;
          // likewise index 4 ANDs with 0xffffffef to clear bit 4.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          CreatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          UpdatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          DeletedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          spareadId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          Sparead = nullableSpareadAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          spareadModelId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // SpareadModule has no default value, so it leaves the mask untouched.
        7 -> SpareadModule = nullableSpareadModuleAdapter.fromJson(reader)
        8 -> {
          game_id = nullableIntAdapter.fromJson(reader)
          // Index 8 clears bit 8; bit 7, which belongs to SpareadModule, is never cleared and
          // stays set in mask0.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          Game = nullableGameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          showKind = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          show_h5_url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          index = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          game_info = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          game_pic = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          channel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          degree_heat = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          module_type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          on_line_time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          pic_vertical = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          on_time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          off_time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          platform_win = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          platform_android = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          platform_mac = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          platform_ott = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          platform_web = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          platform_ios = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          compilation_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          kinds = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit, and 0x7fffffff already fits in Int, so no toInt() is needed.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          channels = nullableStringAdapter.fromJson(reader)
          // Index 32 wraps around to bit 0 of mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          channel_ids = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          channel_switch = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipped keys change neither the masks nor any local.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x80 means every bit of mask0 is cleared except the never-cleared bit 7, and 0xfffffff8
    // means mask1's three low bits are cleared, so all 34 defaulted fields appeared. For example,
    // if only "tag" is missing, bit 12 stays set, mask0 is 0x1080, and the reflective path runs.
    if (mask0 == 0x80 && mask1 == 0xfffffff8.toInt()) {
      // Every defaulted field appeared, so the parsed values go straight in; SpareadModule is null
      // when its key was absent.
      return SpareadRecords(
          ID = ID,
          CreatedAt = CreatedAt,
          UpdatedAt = UpdatedAt,
          DeletedAt = DeletedAt,
          spareadId = spareadId,
          Sparead = Sparead,
          spareadModelId = spareadModelId,
          spareadModule = SpareadModule,
          gameId = game_id,
          game = Game,
          showKind = showKind,
          showH5Url = show_h5_url,
          tag = tag,
          index = index,
          gameInfo = game_info,
          gamePic = game_pic,
          status = status,
          channel = channel,
          degreeHeat = degree_heat,
          moduleType = module_type,
          onLineTime = on_line_time,
          picVertical = pic_vertical,
          onTime = on_time,
          offTime = off_time,
          platformWin = platform_win,
          platformAndroid = platform_android,
          platformMac = platform_mac,
          platformOtt = platform_ott,
          platformWeb = platform_web,
          platformIos = platform_ios,
          compilationId = compilation_id,
          kinds = kinds,
          channels = channels,
          channelIds = channel_ids,
          channelSwitch = channel_switch
      )
    } else {
      // The parameter types must match the constructor in field order: 35 object types, then two
      // primitive int masks, then the marker type. Any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SpareadRecords> = this.constructorRef ?:
      SpareadRecords::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          com.braberio.watermelon.core.model.Sparead::class.java, Int::class.javaObjectType, com.braberio.watermelon.core.model.SpareadModule::class.java,
          Int::class.javaObjectType, com.braberio.watermelon.core.model.Game::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stored after the first successful lookup, so later calls skip
            // getDeclaredConstructor.
            this.constructorRef = it
      }
      // Arguments follow the same order as the parameter types. The masks tell the constructor
      // which parameters take their defaults in place of the null locals, and the final null fills
      // the marker slot.
      return localConstructor.newInstance(
          ID,
          CreatedAt,
          UpdatedAt,
          DeletedAt,
          spareadId,
          Sparead,
          spareadModelId,
          SpareadModule,
          game_id,
          Game,
          showKind,
          show_h5_url,
          tag,
          index,
          game_info,
          game_pic,
          status,
          channel,
          degree_heat,
          module_type,
          on_line_time,
          pic_vertical,
          on_time,
          off_time,
          platform_win,
          platform_android,
          platform_mac,
          platform_ott,
          platform_web,
          platform_ios,
          compilation_id,
          kinds,
          channels,
          channel_ids,
          channel_switch,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * fromJson tolerates missing names, but this writes all 35 names in options order and sends null
   * values through the nullable adapters. Whether a null-valued name actually appears depends on
   * the writer's serializeNulls setting; any name dropped here takes its default when read back.
   */
  override fun toJson(writer: JsonWriter, value: SpareadRecords?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value.ID)
    writer.name("CreatedAt")
    nullableStringAdapter.toJson(writer, value.CreatedAt)
    writer.name("UpdatedAt")
    nullableStringAdapter.toJson(writer, value.UpdatedAt)
    writer.name("DeletedAt")
    nullableStringAdapter.toJson(writer, value.DeletedAt)
    writer.name("sparead_id")
    nullableIntAdapter.toJson(writer, value.spareadId)
    writer.name("Sparead")
    nullableSpareadAdapter.toJson(writer, value.Sparead)
    writer.name("sparead_model_id")
    nullableIntAdapter.toJson(writer, value.spareadModelId)
    writer.name("SpareadModule")
    nullableSpareadModuleAdapter.toJson(writer, value.spareadModule)
    // Snake_case JSON keys map to camelCase properties, here "game_id" from gameId, matching the
    // names in options.
    writer.name("game_id")
    nullableIntAdapter.toJson(writer, value.gameId)
    writer.name("Game")
    nullableGameAdapter.toJson(writer, value.game)
    writer.name("show_kind")
    nullableIntAdapter.toJson(writer, value.showKind)
    writer.name("show_h5_url")
    nullableStringAdapter.toJson(writer, value.showH5Url)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value.tag)
    writer.name("index")
    nullableIntAdapter.toJson(writer, value.index)
    writer.name("game_info")
    nullableStringAdapter.toJson(writer, value.gameInfo)
    writer.name("game_pic")
    nullableStringAdapter.toJson(writer, value.gamePic)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value.channel)
    writer.name("degree_heat")
    nullableIntAdapter.toJson(writer, value.degreeHeat)
    writer.name("module_type")
    nullableIntAdapter.toJson(writer, value.moduleType)
    writer.name("on_line_time")
    nullableStringAdapter.toJson(writer, value.onLineTime)
    writer.name("pic_vertical")
    nullableStringAdapter.toJson(writer, value.picVertical)
    writer.name("on_time")
    nullableStringAdapter.toJson(writer, value.onTime)
    writer.name("off_time")
    nullableStringAdapter.toJson(writer, value.offTime)
    writer.name("platform_win")
    nullableIntAdapter.toJson(writer, value.platformWin)
    writer.name("platform_android")
    nullableIntAdapter.toJson(writer, value.platformAndroid)
    writer.name("platform_mac")
    nullableIntAdapter.toJson(writer, value.platformMac)
    writer.name("platform_ott")
    nullableIntAdapter.toJson(writer, value.platformOtt)
    writer.name("platform_web")
    nullableIntAdapter.toJson(writer, value.platformWeb)
    writer.name("platform_ios")
    nullableIntAdapter.toJson(writer, value.platformIos)
    writer.name("compilation_id")
    nullableIntAdapter.toJson(writer, value.compilationId)
    writer.name("kinds")
    nullableStringAdapter.toJson(writer, value.kinds)
    writer.name("channels")
    nullableStringAdapter.toJson(writer, value.channels)
    writer.name("channel_ids")
    nullableStringAdapter.toJson(writer, value.channelIds)
    writer.name("channel_switch")
    // channel_switch is the last name in options, so the write order matches the read order
    // throughout.
    nullableIntAdapter.toJson(writer, value.channelSwitch)
    writer.endObject()
  }
}
