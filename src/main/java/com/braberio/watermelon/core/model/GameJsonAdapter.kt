/*
 * Converts Game values to and from JSON objects with Moshi, pairing 103 JSON keys with Game's
 * constructor parameters in one fixed order. Reading looks each key up in the options table,
 * stores its value in a local variable and clears one bit in one of four Int masks to record that
 * the key appeared. When every key appeared, fromJson calls Game's constructor directly. Otherwise
 * it calls, through reflection, the Kotlin constructor that fills in defaults for the fields whose
 * bits are still set, and caches that constructor in constructorRef, the only mutable state of the
 * adapter. Writing emits the same keys in the same order, using the same per-type adapters that
 * reading uses.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Generated adapter for [Game].
 */
class GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Game>() {
    /**
     * The position of each name in this table is its case number in fromJson's when block and also
     * its bit position. Index i clears bit i % 32 of mask i / 32, so index 5 ("logo") is bit 5 of
     * mask0 and index 97 ("game_cost") is bit 1 of mask3. Inserting or reordering a name shifts
     * every later case, bit and constructor argument, so all four must change together. Matching
     * is exact and case-sensitive: a key spelled "id" or "gameTags" matches nothing here and is
     * skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "CreatedAt", "UpdatedAt",
        "DeletedAt", "config_id", "logo", "name", "status", "channel", "tecent_game_id",
        "tecent_switch", "config_type", "game_introduction1", "game_introduction2",
        "game_archive_paths", "logo_detail", "logo_detail2", "logo_detail3", "key_word",
        "game_path", "index", "key_board_id", "handle_id", "key_kind", "GameTags",
        "android_qq_number", "android_qq_link", "high_config_area_flag", "display_model",
        "android_apk_download_url", "android_apk_name", "platform_win", "platform_android",
        "game_platform_type", "vpn_server_list", "vpn_switch", "vpn_auto_switch",
        "correlate_game_one", "correlate_game_two", "bounce_switch", "bounce_title", "bounce_text",
        "score", "assistant_switch", "no_account_switch", "account_switch", "no_account_path",
        "account_path", "assistant_path", "no_account_sort", "account_sort", "assistant_sort",
        "is_cloud_pc", "pic_vertical", "screen_width", "screen_height", "open_assistant_archive",
        "open_account_archive", "open_no_account_archive", "awards_image_url", "recommand_rate",
        "score_num", "svip", "app_channel", "pusher_name", "pusher_image", "no_reboot_dev",
        "close_game_shell", "config_url", "peration", "handle_id_arr", "storage", "storag_enter",
        "storage_url", "easyplayer_game_id", "easyplayer_switch", "belong_platform", "support_virtual",
        "delay_switch", "delay_min", "delay_max", "kao_pu_swith", "kao_pu_id", "tx_param",
        "yidian_param", "kaopu_param", "setup_path", "clear_switch", "remark", "clear_dir",
        "clear_script", "youyun_switch", "save_switch", "save_dir", "put_mode", "is_new",
        "clear_time", "game_cost", "housekeeper_id", "housekeeper_switch", "privilio_switch",
        "privilio_game_id", "privilio_param")

    /**
     * One instance serves every Int? field, both for reading and writing. javaObjectType asks
     * Moshi for the boxed Integer adapter, so a JSON null becomes a Kotlin null rather than
     * failing as a primitive would. The final string argument labels only this lookup in error
     * messages; it does not tie the adapter to the ID field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ID")

    /**
     * Shared by every nullable String field in both directions; a JSON null reads as null and a
     * null property writes as a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CreatedAt")

    /**
     * Types.newParameterizedType builds the List<GameTag> type so that Moshi supplies a list
     * adapter that delegates each element to whatever adapter the Moshi instance has for GameTag.
     * A JSON null yields a null list and an empty array yields an empty list.
     */
    private val nullableListOfGameTagAdapter: JsonAdapter<List<GameTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GameTag::class.java), emptySet(),
            "gameTags")

    /**
     * Used only by vpn_switch and vpn_auto_switch. The JSON value must be true, false or null; a
     * number such as 1 in either key makes the read fail instead of being treated as true.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "vpnSwitch")

    /**
     * Used only by game_cost, which is the single floating-point field; a JSON number is stored as
     * Float and a JSON null stays null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "gameCost")

    /**
     * This is used only for the two fields that must not be null, privilio_game_id and privilio_param.
     * It can still return null for a JSON null, which fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "priviLioGameID")

    @Volatile
    private var constructorRef: Constructor<Game>? = null

    /**
     * Returns a fixed label for logs and debugging, with no data from any Game value.
     */
    override fun toString(): String {
        // The capacity is the exact length of the result: "GeneratedJsonAdapter(" is 21
        // characters, "Game" is 4 and ")" is 1, which gives 26, so the builder never grows.
        val capacity = 26
        return StringBuilder(capacity)
                .append("GeneratedJsonAdapter(")
                .append("Game")
                .append(')')
                .toString()
    }

    /**
     * This expects the reader to be at a JSON object. Keys may come in any order and unknown keys
     * are skipped. It throws if privilio_game_id or privilio_param is present with a null value.
     */
    override fun fromJson(reader: JsonReader): Game {
        // This throws if the next token is not the start of an object, for example a JSON array or
        // a JSON null. A JSON null at this position is only accepted when the adapter is wrapped
        // with nullSafe(), which returns null before this method is reached.
        reader.beginObject()
        // Every local starts as null. Null therefore means both "key not seen" and "key seen with
        // JSON null", which is why the masks below record presence separately from the values.
        var id: Int? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var configId: Int? = null
        var logo: String? = null
        var name: String? = null
        var status: Int? = null
        var channel: String? = null
        var tecentGameID: String? = null
        var tecentSwitch: Int? = null
        var configType: Int? = null
        var gameIntroduction1: String? = null
        var gameIntroduction2: String? = null
        var gameArchivePaths: String? = null
        var logoDetail: String? = null
        var logoDetail2: String? = null
        var logoDetail3: String? = null
        var keyWord: String? = null
        var gamePath: String? = null
        var index: Int? = null
        var keyBoardId: Int? = null
        var handleId: Int? = null
        var keyKind: Int? = null
        var gameTags: List<GameTag>? = null
        var androidQqNumber: String? = null
        var androidQqLink: String? = null
        var highConfigAreaFlag: Int? = null
        var displayModel: Int? = null
        var androidApkDownloadUrl: String? = null
        var androidApkName: String? = null
        var platformWin: Int? = null
        var platformAndroid: Int? = null
        var gamePlatformType: Int? = null
        var vpnServerList: String? = null
        var vpnSwitch: Boolean? = null
        var vpnAutoSwitch: Boolean? = null
        var correlateGameOne: Int? = null
        var correlateGameTwo: Int? = null
        var bounceSwitch: Int? = null
        var bounceTitle: String? = null
        var bounceText: String? = null
        var score: String? = null
        var assistantSwitch: Int? = null
        var noAccountSwitch: Int? = null
        var accountSwitch: Int? = null
        var noAccountPath: String? = null
        var accountPath: String? = null
        var assistantPath: String? = null
        var noAccountSort: Int? = null
        var accountSort: Int? = null
        var assistantSort: Int? = null
        var isCloudPc: Int? = null
        var picVertical: String? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var openAssistantArchive: Int? = null
        var openAccountArchive: Int? = null
        var openNoAccountArchive: Int? = null
        var awardsImageUrl: String? = null
        var recommandRate: String? = null
        var scoreNum: Int? = null
        var svip: String? = null
        var appChannel: String? = null
        var pusherName: String? = null
        var pusherImage: String? = null
        var noRebootDev: Int? = null
        var closeGameShell: String? = null
        var configUrl: String? = null
        var peration: String? = null
        var handleIdArr: String? = null
        var storage: Int? = null
        var storagEnter: Int? = null
        var storageUrl: String? = null
        var easyplayerGameId: String? = null
        var easyplayerSwitch: Int? = null
        var belongPlatform: String? = null
        var supportVirtual: Int? = null
        var delaySwitch: Int? = null
        var delayMin: Int? = null
        var delayMax: Int? = null
        var kaoPuSwith: Int? = null
        var kaoPuId: String? = null
        var txParam: String? = null
        var yidianParam: String? = null
        var kaopuParam: String? = null
        var setupPath: String? = null
        var clearSwitch: Int? = null
        var remark: String? = null
        var clearDir: String? = null
        var clearScript: String? = null
        var youyunSwitch: Int? = null
        var saveSwitch: Int? = null
        var saveDir: String? = null
        var putMode: Int? = null
        var isNew: Int? = null
        var clearTime: String? = null
        var gameCost: Float? = null
        var housekeeperId: String? = null
        var housekeeperSwitch: Int? = null
        var priviLioSwitch: Int? = null
        var priviLioGameID: String? = null
        var priviLioParam: String? = null
        // Each mask starts as -1, which sets all 32 bits, meaning every field is absent so far.
        // Reading a key clears its one bit. The 103 keys need four ints: 32 bits each in mask0 to
        // mask2, and the low 7 bits of mask3 for indices 96 to 102.
        var mask0 = -1
        var mask1 = -1
        var mask2 = -1
        var mask3 = -1
        // Each pass consumes exactly one name and its value, and the loop ends at the closing
        // brace of the object.
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 when the name is not in
            // the table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both calls are needed. skipName consumes the unknown key and skipValue
                    // discards its whole value, including any nested object or array. Without
                    // skipValue the reader would still be sitting on a value when the next
                    // selectName runs, and that call would fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is stored as null and still clears the bit, so an explicit null
                    // replaces Game's default with null, while an absent key keeps the default. If
                    // the same key appears twice, the later value overwrites the earlier one and
                    // the bit, already cleared, stays cleared.
                    id = this.nullableIntAdapter.fromJson(reader)
                    // 0xfffffffe is every bit except bit 0, so the AND clears bit 0 only. The
                    // literal is larger than Int.MAX_VALUE, so Kotlin types it as Long, and toInt
                    // keeps the same 32 bits as an Int.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    createdAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    updatedAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    deletedAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    configId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    logo = this.nullableStringAdapter.fromJson(reader)
                    // Index 5 gives 0xffffffdf, which is every bit except 0x20, so this clears bit
                    // 5 of mask0.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    status = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    channel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    tecentGameID = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    tecentSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    configType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    gameIntroduction1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    gameIntroduction2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    gameArchivePaths = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    logoDetail = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    logoDetail2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    logoDetail3 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    keyWord = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    gamePath = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    index = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    keyBoardId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    handleId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    keyKind = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    // The list comes from the element adapter for GameTag; a failure inside any
                    // element aborts the whole read of this Game.
                    gameTags = this.nullableListOfGameTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    androidQqNumber = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    androidQqLink = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    highConfigAreaFlag = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    displayModel = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    androidApkDownloadUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    androidApkName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    platformWin = this.nullableIntAdapter.fromJson(reader)
                    // Index 31 is the top bit of mask0. 0x7fffffff already fits in an Int, so no
                    // toInt is needed, and the AND clears the sign bit.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    platformAndroid = this.nullableIntAdapter.fromJson(reader)
                    // Index 32 starts the next mask: 32 / 32 = 1 selects mask1 and 32 % 32 = 0
                    // selects bit 0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    gamePlatformType = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    vpnServerList = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    // Only true, false or null are accepted here; a string or a number in this key
                    // fails the read.
                    vpnSwitch = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    vpnAutoSwitch = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    correlateGameOne = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    correlateGameTwo = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    bounceSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    bounceTitle = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    bounceText = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    score = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    assistantSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    noAccountSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    accountSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    noAccountPath = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    accountPath = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    assistantPath = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    noAccountSort = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    accountSort = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    assistantSort = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    isCloudPc = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    picVertical = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                54 -> {
                    screenWidth = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                55 -> {
                    screenHeight = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                56 -> {
                    openAssistantArchive = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                57 -> {
                    openAccountArchive = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                58 -> {
                    openNoAccountArchive = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                59 -> {
                    awardsImageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
                60 -> {
                    recommandRate = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }
                61 -> {
                    scoreNum = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
                62 -> {
                    svip = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }
                63 -> {
                    appChannel = this.nullableStringAdapter.fromJson(reader)
                    // Index 63 is bit 31 of mask1, the last bit of that mask, which is why the
                    // literal needs no toInt.
                    mask1 = mask1 and 0x7fffffff
                }
                64 -> {
                    pusherName = this.nullableStringAdapter.fromJson(reader)
                    // Index 64 selects mask2, bit 0.
                    mask2 = mask2 and 0xfffffffe.toInt()
                }
                65 -> {
                    pusherImage = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }
                66 -> {
                    noRebootDev = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffb.toInt()
                }
                67 -> {
                    closeGameShell = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffff7.toInt()
                }
                68 -> {
                    configUrl = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffef.toInt()
                }
                69 -> {
                    peration = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffdf.toInt()
                }
                70 -> {
                    handleIdArr = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffbf.toInt()
                }
                71 -> {
                    storage = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffff7f.toInt()
                }
                72 -> {
                    storagEnter = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffeff.toInt()
                }
                73 -> {
                    storageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffdff.toInt()
                }
                74 -> {
                    easyplayerGameId = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffbff.toInt()
                }
                75 -> {
                    easyplayerSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffff7ff.toInt()
                }
                76 -> {
                    belongPlatform = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffefff.toInt()
                }
                77 -> {
                    supportVirtual = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffdfff.toInt()
                }
                78 -> {
                    delaySwitch = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffbfff.toInt()
                }
                79 -> {
                    delayMin = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffff7fff.toInt()
                }
                80 -> {
                    delayMax = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffeffff.toInt()
                }
                81 -> {
                    kaoPuSwith = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffdffff.toInt()
                }
                82 -> {
                    kaoPuId = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffbffff.toInt()
                }
                83 -> {
                    txParam = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfff7ffff.toInt()
                }
                84 -> {
                    yidianParam = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffefffff.toInt()
                }
                85 -> {
                    kaopuParam = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffdfffff.toInt()
                }
                86 -> {
                    setupPath = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffbfffff.toInt()
                }
                87 -> {
                    clearSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xff7fffff.toInt()
                }
                88 -> {
                    remark = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfeffffff.toInt()
                }
                89 -> {
                    clearDir = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfdffffff.toInt()
                }
                90 -> {
                    clearScript = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfbffffff.toInt()
                }
                91 -> {
                    youyunSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xf7ffffff.toInt()
                }
                92 -> {
                    saveSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xefffffff.toInt()
                }
                93 -> {
                    saveDir = this.nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xdfffffff.toInt()
                }
                94 -> {
                    putMode = this.nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xbfffffff.toInt()
                }
                95 -> {
                    isNew = this.nullableIntAdapter.fromJson(reader)
                    // Index 95 is bit 31 of mask2, the last index before mask3 takes over.
                    mask2 = mask2 and 0x7fffffff
                }
                96 -> {
                    clearTime = this.nullableStringAdapter.fromJson(reader)
                    // Index 96 selects mask3, bit 0. mask3 uses only bits 0 to 6, for indices 96
                    // to 102, and its upper 25 bits are never cleared.
                    mask3 = mask3 and 0xfffffffe.toInt()
                }
                97 -> {
                    // game_cost is index 97, so 0xfffffffd clears bit 1 of mask3.
                    gameCost = this.nullableFloatAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfffffffd.toInt()
                }
                98 -> {
                    housekeeperId = this.nullableStringAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfffffffb.toInt()
                }
                99 -> {
                    housekeeperSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfffffff7.toInt()
                }
                100 -> {
                    // privilio_switch is read as a nullable Int, unlike the two keys that follow
                    // it, so a JSON null in this key is accepted.
                    priviLioSwitch = this.nullableIntAdapter.fromJson(reader)
                    mask3 = mask3 and 0xffffffef.toInt()
                }
                101 -> {
                    // Util.unexpectedNull builds a JsonDataException that names the property
                    // priviLioGameID, the JSON key privilio_game_id and the reader's current path.
                    // The throw happens before the mask bit below is cleared, so no Game is built
                    // from a null in this key.
                    priviLioGameID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priviLioGameID", "privilio_game_id", reader)
                    mask3 = mask3 and 0xffffffdf.toInt()
                }
                102 -> {
                    // This is the same rule as for privilio_game_id: an explicit null throws and an
                    // absent key leaves bit 6 of mask3 set, so the default applies.
                    priviLioParam = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priviLioParam", "privilio_param", reader)
                    // Bit 6 of mask3 is the highest bit that any key uses.
                    mask3 = mask3 and 0xffffffbf.toInt()
                }
                else -> Unit
            }
        }
        // This consumes the closing brace, so the caller's reader is left just after this object,
        // for example ready for the next element of an enclosing array.
        reader.endObject()
        // The test holds only when all 103 keys appeared: mask0, mask1 and mask2 are zero, and
        // mask3 has its low 7 bits cleared while its top 25 bits are still set from -1, which is
        // 0xffffff80. Example: a JSON object with every key except clear_time leaves bit 0 of
        // mask3 set, so mask3 is 0xffffff81 and the read takes the reflective path.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == 0xffffff80.toInt()) {
            // This calls the primary constructor without reflection. The two !! operators cannot
            // throw on this branch, because reaching it means both keys were read, and a null in
            // either one would already have thrown.
            return Game(
                ID = id,
                CreatedAt = createdAt,
                UpdatedAt = updatedAt,
                DeletedAt = deletedAt,
                configId = configId,
                logo = logo,
                name = name,
                status = status,
                channel = channel,
                tecentGameId = tecentGameID,
                tecentSwitch = tecentSwitch,
                configType = configType,
                gameIntroduction1 = gameIntroduction1,
                gameIntroduction2 = gameIntroduction2,
                gameArchivePaths = gameArchivePaths,
                logoDetail = logoDetail,
                logoDetail2 = logoDetail2,
                logoDetail3 = logoDetail3,
                keyWord = keyWord,
                gamePath = gamePath,
                index = index,
                keyBoardId = keyBoardId,
                handleId = handleId,
                keyKind = keyKind,
                gameTags = gameTags,
                androidQqNumber = androidQqNumber,
                androidQqLink = androidQqLink,
                highConfigAreaFlag = highConfigAreaFlag,
                displayModel = displayModel,
                androidApkDownloadUrl = androidApkDownloadUrl,
                androidApkName = androidApkName,
                platformWin = platformWin,
                platformAndroid = platformAndroid,
                gamePlatformType = gamePlatformType,
                vpnServerList = vpnServerList,
                vpnSwitch = vpnSwitch,
                vpnAutoSwitch = vpnAutoSwitch,
                correlateGameOne = correlateGameOne,
                correlateGameTwo = correlateGameTwo,
                bounceSwitch = bounceSwitch,
                bounceTitle = bounceTitle,
                bounceText = bounceText,
                score = score,
                assistantSwitch = assistantSwitch,
                noAccountSwitch = noAccountSwitch,
                accountSwitch = accountSwitch,
                noAccountPath = noAccountPath,
                accountPath = accountPath,
                assistantPath = assistantPath,
                noAccountSort = noAccountSort,
                accountSort = accountSort,
                assistantSort = assistantSort,
                isCloudPc = isCloudPc,
                picVertical = picVertical,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                openAssistantArchive = openAssistantArchive,
                openAccountArchive = openAccountArchive,
                openNoAccountArchive = openNoAccountArchive,
                awardsImageUrl = awardsImageUrl,
                recommandRate = recommandRate,
                scoreNum = scoreNum,
                svip = svip,
                appChannel = appChannel,
                pusherName = pusherName,
                pusherImage = pusherImage,
                noRebootDev = noRebootDev,
                closeGameShell = closeGameShell,
                configUrl = configUrl,
                peration = peration,
                handleIdArr = handleIdArr,
                storage = storage,
                storagEnter = storagEnter,
                storageUrl = storageUrl,
                easyplayerGameId = easyplayerGameId,
                easyplayerSwitch = easyplayerSwitch,
                belongPlatform = belongPlatform,
                supportVirtual = supportVirtual,
                delaySwitch = delaySwitch,
                delayMin = delayMin,
                delayMax = delayMax,
                kaoPuSwith = kaoPuSwith,
                kaoPuId = kaoPuId,
                txParam = txParam,
                yidianParam = yidianParam,
                kaopuParam = kaopuParam,
                setupPath = setupPath,
                clearSwitch = clearSwitch,
                remark = remark,
                clearDir = clearDir,
                clearScript = clearScript,
                youyunSwitch = youyunSwitch,
                saveSwitch = saveSwitch,
                saveDir = saveDir,
                putMode = putMode,
                isNew = isNew,
                clearTime = clearTime,
                gameCost = gameCost,
                housekeeperId = housekeeperId,
                housekeeperSwitch = housekeeperSwitch,
                priviLioSwitch = priviLioSwitch,
                priviLioGameID = priviLioGameID!!,
                priviLioParam = priviLioParam!!
            )
        }
        // The volatile field is read once into a local, so the null check and the later call use
        // the same reference.
        val localConstructor: Constructor<Game>? = this.constructorRef
        // This looks up the constructor that Kotlin emits for default arguments. Its parameters
        // are the 103 field types in declaration order, then four primitive ints carrying the
        // masks, then the DefaultConstructorMarker class. Nullable fields must use boxed types,
        // and gameTags is plain List because of erasure. If this list stops matching Game's
        // parameters, getDeclaredConstructor throws NoSuchMethodException, and only on the first
        // read that lacks a key. Example: a body with only "ID" and "name" leaves mask0 at
        // 0xffffffbe, so 101 fields take their defaults.
        val constructor: Constructor<Game> =
            localConstructor ?: Util.DEFAULT_CONSTRUCTOR_MARKER.let { markerKey ->
                val constructorInit = Game::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        List::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Float::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        markerKey)
                // Storing the constructor means the reflective lookup runs at most once per
                // adapter instance, apart from a simultaneous first use by several threads.
                this.constructorRef = constructorInit
                constructorInit
            }
        // The argument order must match the parameter list exactly. First come the 103 field
        // values in declaration order, then mask0 to mask3, then null for the marker. For a field
        // whose bit is still set, the value passed here is ignored and the constructor default is
        // used instead. That is why the unread nulls for priviLioGameID and priviLioParam are allowed
        // on this path.
        return constructor.newInstance(
            id,
            createdAt,
            updatedAt,
            deletedAt,
            configId,
            logo,
            name,
            status,
            channel,
            tecentGameID,
            tecentSwitch,
            configType,
            gameIntroduction1,
            gameIntroduction2,
            gameArchivePaths,
            logoDetail,
            logoDetail2,
            logoDetail3,
            keyWord,
            gamePath,
            index,
            keyBoardId,
            handleId,
            keyKind,
            gameTags,
            androidQqNumber,
            androidQqLink,
            highConfigAreaFlag,
            displayModel,
            androidApkDownloadUrl,
            androidApkName,
            platformWin,
            platformAndroid,
            gamePlatformType,
            vpnServerList,
            vpnSwitch,
            vpnAutoSwitch,
            correlateGameOne,
            correlateGameTwo,
            bounceSwitch,
            bounceTitle,
            bounceText,
            score,
            assistantSwitch,
            noAccountSwitch,
            accountSwitch,
            noAccountPath,
            accountPath,
            assistantPath,
            noAccountSort,
            accountSort,
            assistantSort,
            isCloudPc,
            picVertical,
            screenWidth,
            screenHeight,
            openAssistantArchive,
            openAccountArchive,
            openNoAccountArchive,
            awardsImageUrl,
            recommandRate,
            scoreNum,
            svip,
            appChannel,
            pusherName,
            pusherImage,
            noRebootDev,
            closeGameShell,
            configUrl,
            peration,
            handleIdArr,
            storage,
            storagEnter,
            storageUrl,
            easyplayerGameId,
            easyplayerSwitch,
            belongPlatform,
            supportVirtual,
            delaySwitch,
            delayMin,
            delayMax,
            kaoPuSwith,
            kaoPuId,
            txParam,
            yidianParam,
            kaopuParam,
            setupPath,
            clearSwitch,
            remark,
            clearDir,
            clearScript,
            youyunSwitch,
            saveSwitch,
            saveDir,
            putMode,
            isNew,
            clearTime,
            gameCost,
            housekeeperId,
            housekeeperSwitch,
            priviLioSwitch,
            priviLioGameID,
            priviLioParam,
            mask0,
            mask1,
            mask2,
            mask3,
            null
        )
    }

    /**
     * Keys are written in the same order and with the same names as the options table, and each
     * value goes through the adapter that fromJson uses for that key.
     */
    override fun toJson(writer: JsonWriter, value: Game?) {
        // Writing a null Game is rejected; the message points the caller to nullSafe(), whose
        // wrapper writes a JSON null itself and never calls this method with null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 103 names are written on every call, whatever the values are.
        writer.beginObject()
        writer.name("ID")
        // For a null value the writer drops the pending name unless its serializeNulls setting is
        // on. With that setting off, a round trip loses those keys, so fromJson takes the
        // reflective path and such fields get Game's defaults instead of null.
        this.nullableIntAdapter.toJson(writer, value.ID)
        writer.name("CreatedAt")
        this.nullableStringAdapter.toJson(writer, value.CreatedAt)
        writer.name("UpdatedAt")
        this.nullableStringAdapter.toJson(writer, value.UpdatedAt)
        writer.name("DeletedAt")
        this.nullableStringAdapter.toJson(writer, value.DeletedAt)
        writer.name("config_id")
        this.nullableIntAdapter.toJson(writer, value.configId)
        writer.name("logo")
        this.nullableStringAdapter.toJson(writer, value.logo)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value.status)
        writer.name("channel")
        this.nullableStringAdapter.toJson(writer, value.channel)
        writer.name("tecent_game_id")
        this.nullableStringAdapter.toJson(writer, value.tecentGameId)
        writer.name("tecent_switch")
        this.nullableIntAdapter.toJson(writer, value.tecentSwitch)
        writer.name("config_type")
        this.nullableIntAdapter.toJson(writer, value.configType)
        writer.name("game_introduction1")
        this.nullableStringAdapter.toJson(writer, value.gameIntroduction1)
        writer.name("game_introduction2")
        this.nullableStringAdapter.toJson(writer, value.gameIntroduction2)
        writer.name("game_archive_paths")
        this.nullableStringAdapter.toJson(writer, value.gameArchivePaths)
        writer.name("logo_detail")
        this.nullableStringAdapter.toJson(writer, value.logoDetail)
        writer.name("logo_detail2")
        this.nullableStringAdapter.toJson(writer, value.logoDetail2)
        writer.name("logo_detail3")
        this.nullableStringAdapter.toJson(writer, value.logoDetail3)
        writer.name("key_word")
        this.nullableStringAdapter.toJson(writer, value.keyWord)
        writer.name("game_path")
        this.nullableStringAdapter.toJson(writer, value.gamePath)
        writer.name("index")
        this.nullableIntAdapter.toJson(writer, value.index)
        writer.name("key_board_id")
        this.nullableIntAdapter.toJson(writer, value.keyBoardId)
        writer.name("handle_id")
        this.nullableIntAdapter.toJson(writer, value.handleId)
        writer.name("key_kind")
        this.nullableIntAdapter.toJson(writer, value.keyKind)
        writer.name("GameTags")
        // Each tag is written by the Moshi instance's GameTag adapter; a null list follows the
        // same null rule as the other fields.
        this.nullableListOfGameTagAdapter.toJson(writer, value.gameTags)
        writer.name("android_qq_number")
        this.nullableStringAdapter.toJson(writer, value.androidQqNumber)
        writer.name("android_qq_link")
        this.nullableStringAdapter.toJson(writer, value.androidQqLink)
        writer.name("high_config_area_flag")
        this.nullableIntAdapter.toJson(writer, value.highConfigAreaFlag)
        writer.name("display_model")
        this.nullableIntAdapter.toJson(writer, value.displayModel)
        writer.name("android_apk_download_url")
        this.nullableStringAdapter.toJson(writer, value.androidApkDownloadUrl)
        writer.name("android_apk_name")
        this.nullableStringAdapter.toJson(writer, value.androidApkName)
        writer.name("platform_win")
        this.nullableIntAdapter.toJson(writer, value.platformWin)
        writer.name("platform_android")
        this.nullableIntAdapter.toJson(writer, value.platformAndroid)
        writer.name("game_platform_type")
        this.nullableIntAdapter.toJson(writer, value.gamePlatformType)
        writer.name("vpn_server_list")
        this.nullableStringAdapter.toJson(writer, value.vpnServerList)
        writer.name("vpn_switch")
        // A JSON boolean is written, matching what fromJson requires when it reads this key.
        this.nullableBooleanAdapter.toJson(writer, value.vpnSwitch)
        writer.name("vpn_auto_switch")
        this.nullableBooleanAdapter.toJson(writer, value.vpnAutoSwitch)
        writer.name("correlate_game_one")
        this.nullableIntAdapter.toJson(writer, value.correlateGameOne)
        writer.name("correlate_game_two")
        this.nullableIntAdapter.toJson(writer, value.correlateGameTwo)
        writer.name("bounce_switch")
        this.nullableIntAdapter.toJson(writer, value.bounceSwitch)
        writer.name("bounce_title")
        this.nullableStringAdapter.toJson(writer, value.bounceTitle)
        writer.name("bounce_text")
        this.nullableStringAdapter.toJson(writer, value.bounceText)
        writer.name("score")
        this.nullableStringAdapter.toJson(writer, value.score)
        writer.name("assistant_switch")
        this.nullableIntAdapter.toJson(writer, value.assistantSwitch)
        writer.name("no_account_switch")
        this.nullableIntAdapter.toJson(writer, value.noAccountSwitch)
        writer.name("account_switch")
        this.nullableIntAdapter.toJson(writer, value.accountSwitch)
        writer.name("no_account_path")
        this.nullableStringAdapter.toJson(writer, value.noAccountPath)
        writer.name("account_path")
        this.nullableStringAdapter.toJson(writer, value.accountPath)
        writer.name("assistant_path")
        this.nullableStringAdapter.toJson(writer, value.assistantPath)
        writer.name("no_account_sort")
        this.nullableIntAdapter.toJson(writer, value.noAccountSort)
        writer.name("account_sort")
        this.nullableIntAdapter.toJson(writer, value.accountSort)
        writer.name("assistant_sort")
        this.nullableIntAdapter.toJson(writer, value.assistantSort)
        writer.name("is_cloud_pc")
        this.nullableIntAdapter.toJson(writer, value.isCloudPc)
        writer.name("pic_vertical")
        this.nullableStringAdapter.toJson(writer, value.picVertical)
        writer.name("screen_width")
        this.nullableIntAdapter.toJson(writer, value.screenWidth)
        writer.name("screen_height")
        this.nullableIntAdapter.toJson(writer, value.screenHeight)
        writer.name("open_assistant_archive")
        this.nullableIntAdapter.toJson(writer, value.openAssistantArchive)
        writer.name("open_account_archive")
        this.nullableIntAdapter.toJson(writer, value.openAccountArchive)
        writer.name("open_no_account_archive")
        this.nullableIntAdapter.toJson(writer, value.openNoAccountArchive)
        writer.name("awards_image_url")
        this.nullableStringAdapter.toJson(writer, value.awardsImageUrl)
        writer.name("recommand_rate")
        this.nullableStringAdapter.toJson(writer, value.recommandRate)
        writer.name("score_num")
        this.nullableIntAdapter.toJson(writer, value.scoreNum)
        writer.name("svip")
        this.nullableStringAdapter.toJson(writer, value.svip)
        writer.name("app_channel")
        this.nullableStringAdapter.toJson(writer, value.appChannel)
        writer.name("pusher_name")
        this.nullableStringAdapter.toJson(writer, value.pusherName)
        writer.name("pusher_image")
        this.nullableStringAdapter.toJson(writer, value.pusherImage)
        writer.name("no_reboot_dev")
        this.nullableIntAdapter.toJson(writer, value.noRebootDev)
        writer.name("close_game_shell")
        this.nullableStringAdapter.toJson(writer, value.closeGameShell)
        writer.name("config_url")
        this.nullableStringAdapter.toJson(writer, value.configUrl)
        writer.name("peration")
        this.nullableStringAdapter.toJson(writer, value.peration)
        writer.name("handle_id_arr")
        this.nullableStringAdapter.toJson(writer, value.handleIdArr)
        writer.name("storage")
        this.nullableIntAdapter.toJson(writer, value.storage)
        writer.name("storag_enter")
        this.nullableIntAdapter.toJson(writer, value.storagEnter)
        writer.name("storage_url")
        this.nullableStringAdapter.toJson(writer, value.storageUrl)
        writer.name("easyplayer_game_id")
        this.nullableStringAdapter.toJson(writer, value.easyplayerGameId)
        writer.name("easyplayer_switch")
        this.nullableIntAdapter.toJson(writer, value.easyplayerSwitch)
        writer.name("belong_platform")
        this.nullableStringAdapter.toJson(writer, value.belongPlatform)
        writer.name("support_virtual")
        this.nullableIntAdapter.toJson(writer, value.supportVirtual)
        writer.name("delay_switch")
        this.nullableIntAdapter.toJson(writer, value.delaySwitch)
        writer.name("delay_min")
        this.nullableIntAdapter.toJson(writer, value.delayMin)
        writer.name("delay_max")
        this.nullableIntAdapter.toJson(writer, value.delayMax)
        writer.name("kao_pu_swith")
        this.nullableIntAdapter.toJson(writer, value.kaoPuSwith)
        writer.name("kao_pu_id")
        this.nullableStringAdapter.toJson(writer, value.kaoPuId)
        writer.name("tx_param")
        this.nullableStringAdapter.toJson(writer, value.txParam)
        writer.name("yidian_param")
        this.nullableStringAdapter.toJson(writer, value.yidianParam)
        writer.name("kaopu_param")
        this.nullableStringAdapter.toJson(writer, value.kaopuParam)
        writer.name("setup_path")
        this.nullableStringAdapter.toJson(writer, value.setupPath)
        writer.name("clear_switch")
        this.nullableIntAdapter.toJson(writer, value.clearSwitch)
        writer.name("remark")
        this.nullableStringAdapter.toJson(writer, value.remark)
        writer.name("clear_dir")
        this.nullableStringAdapter.toJson(writer, value.clearDir)
        writer.name("clear_script")
        this.nullableStringAdapter.toJson(writer, value.clearScript)
        writer.name("youyun_switch")
        this.nullableIntAdapter.toJson(writer, value.youyunSwitch)
        writer.name("save_switch")
        this.nullableIntAdapter.toJson(writer, value.saveSwitch)
        writer.name("save_dir")
        this.nullableStringAdapter.toJson(writer, value.saveDir)
        writer.name("put_mode")
        this.nullableIntAdapter.toJson(writer, value.putMode)
        writer.name("is_new")
        this.nullableIntAdapter.toJson(writer, value.isNew)
        writer.name("clear_time")
        this.nullableStringAdapter.toJson(writer, value.clearTime)
        writer.name("game_cost")
        // game_cost is written as a JSON number through the Float adapter.
        this.nullableFloatAdapter.toJson(writer, value.gameCost)
        writer.name("housekeeper_id")
        this.nullableStringAdapter.toJson(writer, value.housekeeperId)
        writer.name("housekeeper_switch")
        this.nullableIntAdapter.toJson(writer, value.housekeeperSwitch)
        writer.name("privilio_switch")
        this.nullableIntAdapter.toJson(writer, value.priviLioSwitch)
        writer.name("privilio_game_id")
        // The same adapter reads and writes privilio_game_id and privilio_param, so a value
        // written here is accepted by fromJson unless it is written as a JSON null.
        this.stringAdapter.toJson(writer, value.priviLioGameID)
        writer.name("privilio_param")
        this.stringAdapter.toJson(writer, value.priviLioParam)
        // Closing the object leaves the writer ready for a following value, such as the next
        // element when this adapter writes each item of a list.
        writer.endObject()
    }
}
