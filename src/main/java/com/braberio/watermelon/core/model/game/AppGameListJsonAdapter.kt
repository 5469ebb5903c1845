/*
 * Converts AppGameList to and from a JSON object keyed "Games" and "Count". fromJson reads the
 * object once, routing each known key to a list adapter or an int adapter taken from the Moshi
 * instance, and then builds the data class. toJson writes both keys in a fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.braberio.watermelon.core.model.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppGameListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppGameList>() {
  /**
   * The index of each name here selects the when branch in fromJson: "Games" is 0 and "Count" is
   * 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Games", "Count")

  private val nullableListOfGameAdapter: JsonAdapter<List<Game>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(),
      "game")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AppGameList").append(')') }

  override fun fromJson(reader: JsonReader): AppGameList {
    var game: List<Game>? = null
    // Nullable so that an absent "Count" can be told apart from a real 0 when the object is built.
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "Games" is missing or JSON null, game stays null, which AppGameList allows.
        0 -> game = nullableListOfGameAdapter.fromJson(reader)
        // An explicit null count fails here. If a key repeats, the later value overwrites the
        // earlier one.
        1 -> count = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("count", "Count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its value are consumed, so the next hasNext and selectName
          // start at a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppGameList(
        game = game,
        count = count ?: throw Util.missingProperty("count", "Count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppGameList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Games")
    nullableListOfGameAdapter.toJson(writer, value_.game)
    writer.name("Count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
