/*
 * Stores and loads one QueueState record in the CurrentConnectConfigEntity table of a Room
 * database. setQueueState opens a transaction and hands the object to an insertion adapter. The
 * adapter's bind method writes the top-level fields and five nested objects into 42 positional
 * placeholders. getQueueState runs a fixed query for the row with id 0 and rebuilds the object
 * column by column, with both sides sharing one column order. The platform enum crosses in both
 * directions as its constant name, through a pair of private switch converters.
 */
package app.connect.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.braberio.watermelon.core.database.entity.PriviLioExtra;
import com.braberio.watermelon.core.database.entity.HmcpExtra;
import com.braberio.watermelon.core.database.entity.KaoPuCloudExtra;
import com.braberio.watermelon.core.model.game.Archives;

import java.util.Collections;
import java.util.List;

import app.queue.model.DispatchServer;
import app.queue.model.QueueState;
import app.queue.model.QueueStats;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import platform.PlatformType;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements QueueInfoHolder over a single table. Each bind index and each cursor column lookup
 * below must stay aligned with the column list in the INSERT, because a shifted index writes a
 * value into a neighbouring column without any error.
 */
public final class ConnectConfigDaoImpl implements QueueInfoHolder {
  /**
   * Database handle used for the query, for the transaction in setQueueState and for the thread
   * assertion before each access.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every write; it turns one QueueState into one
   * INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<QueueState> __insertionAdapterOfQueueState;

  /**
   * Creates the adapter eagerly, so the statement text and binding logic are fixed for the
   * lifetime of this instance.
   */
  public ConnectConfigDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueueState = new EntityInsertionAdapter<QueueState>(__db) {
      @Override
      public String createQuery() {
        // Forty-two columns and forty-two placeholders: the placeholder at position n receives
        // whatever bind writes at index n, so the first named column, id, gets index 1.
        return "INSERT OR REPLACE INTO `CurrentConnectConfigEntity` (`id`,`platform_type`,`game_id`,`server_config_id`,`server_room_id`,`is_reconnect`,`is_queue`,`start_queue_time`,`finish_queue_time`,`coturn`,`business`,`device_host_name`,`webrtc_address`,`webrtc_address_backup`,`irdc_ws_address`,`irdc_ws_address_backup`,`ping_value`,`cluster_id`,`tencent_game_local_session`,`tencent_game_server_session`,`target`,`dispatch_name`,`dispatch_address`,`dispatch_address_bak`,`is_use_fast_queue_prop`,`last_user_wait_second`,`total_num`,`wait_fast_queue_num`,`wait_num`,`wait_second`,`wait_vip_num`,`kao_pu_session`,`kao_pu_token`,`package_name`,`privilio_package_name`,`privilio_param`,`cid`,`downLoadUrl`,`createdTime`,`fileMD5`,`source`,`format`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final QueueState entity) {
        // The status value is written into the id column, while getQueueState later selects id =
        // 0. For example, saving a state whose status is 3 stores a row with id 3, and a following
        // getQueueState returns null unless a row with id 0 also exists.
        statement.bindLong(1, entity.getStatus());
        // A null platform is stored as SQL NULL; otherwise the constant's name is stored as text,
        // e.g. DIS_PATCH_CENTER becomes the string "DIS_PATCH_CENTER".
        if (entity.getQueueType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, __PlatformType_enumToString(entity.getQueueType()));
        }
        statement.bindLong(3, entity.getQueueTotal());
        statement.bindLong(4, entity.getFastQueueNum());
        statement.bindLong(5, entity.getWaitNum());
        final int _tmp;
        // Booleans are stored as the integers 1 and 0; the reader turns them back with a not-zero
        // test.
        _tmp = entity.isLoggedIn() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isVip() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // Start and update times are bound as 64-bit longs and read back with getLong, so large
        // millisecond values are not truncated.
        statement.bindLong(8, entity.getStartTime());
        statement.bindLong(9, entity.getUpdateTime());
        // Each nullable string follows the same pattern: bindNull for null, bindString otherwise,
        // because the Android SQLite bindString rejects a null argument.
        if (entity.getUserName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUserName());
        }
        statement.bindLong(11, entity.getPosition());
        if (entity.getQueueId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getQueueId());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNickname());
        }
        if (entity.getExtraInfo() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getExtraInfo());
        }
        if (entity.getServerIp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getServerIp());
        }
        if (entity.getServerAddress() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getServerAddress());
        }
        // The float progress is widened to double for binding and read back with getFloat. A float
        // widened to double and narrowed again is unchanged, so 0.75f round-trips exactly.
        statement.bindDouble(17, entity.getProgress());
        statement.bindLong(18, entity.getEstimatedWait());
        if (entity.getQueueMessage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getQueueMessage());
        }
        if (entity.getGameTitle() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getGameTitle());
        }
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAvatarUrl());
        }
        // A null DispatchServer nulls all three of its columns. A non-null one whose three fields
        // are all null writes the same three nulls, so on reading it comes back as null rather
        // than as an empty object.
        final DispatchServer _tmpDispatchServer = entity.getDispatchServer();
        if (_tmpDispatchServer != null) {
          if (_tmpDispatchServer.getName() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpDispatchServer.getName());
          }
          if (_tmpDispatchServer.getDispatchAddress() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpDispatchServer.getDispatchAddress());
          }
          if (_tmpDispatchServer.getDispatchAddressBackUp() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpDispatchServer.getDispatchAddressBackUp());
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // When QueueStats is present, all seven of its columns are bound as numbers and none as
        // null, so a row written here has either all seven set or all seven null.
        final QueueStats _tmpQueueStats = entity.getQueueStats();
        if (_tmpQueueStats != null) {
          final int _tmp_2;
          _tmp_2 = _tmpQueueStats.isUseFastQueue() ? 1 : 0;
          statement.bindLong(25, _tmp_2);
          statement.bindLong(26, _tmpQueueStats.getLastUserWaitSecond());
          statement.bindLong(27, _tmpQueueStats.getTotalNum());
          statement.bindLong(28, _tmpQueueStats.getWaitFastQueueNum());
          statement.bindLong(29, _tmpQueueStats.getWaitNum());
          statement.bindLong(30, _tmpQueueStats.getWaitSecond());
          statement.bindLong(31, _tmpQueueStats.getWaitVipNum());
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        // The remaining nested objects bind the same way: every column of a missing object is
        // nulled, and a present object nulls only its own null fields.
        final KaoPuCloudExtra _tmpKaoPuCloudExtra = entity.getKaoPuCloudExtra();
        if (_tmpKaoPuCloudExtra != null) {
          if (_tmpKaoPuCloudExtra.getKaoPuSession() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpKaoPuCloudExtra.getKaoPuSession());
          }
          if (_tmpKaoPuCloudExtra.getKaoPuToken() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpKaoPuCloudExtra.getKaoPuToken());
          }
        } else {
          statement.bindNull(32);
          statement.bindNull(33);
        }
        // This object has a single column, so one whose package name is null is stored exactly
        // like no object at all.
        final HmcpExtra _tmpHmcpExtra = entity.getHmcpExtra();
        if (_tmpHmcpExtra != null) {
          if (_tmpHmcpExtra.getPackageName() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpHmcpExtra.getPackageName());
          }
        } else {
          statement.bindNull(34);
        }
        final PriviLioExtra _tmpPriviLioExtra = entity.getPriviLioExtra();
        if (_tmpPriviLioExtra != null) {
          if (_tmpPriviLioExtra.getPackageName() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpPriviLioExtra.getPackageName());
          }
          if (_tmpPriviLioExtra.getParam() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpPriviLioExtra.getParam());
          }
        } else {
          statement.bindNull(35);
          statement.bindNull(36);
        }
        // The created time is a primitive long that is bound whenever Archives is present. Its
        // column is therefore non-null for every present Archives, so the reader rebuilds the
        // object even when all its string fields are null.
        final Archives _tmpArchives = entity.getArchives();
        if (_tmpArchives != null) {
          if (_tmpArchives.getCid() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpArchives.getCid());
          }
          if (_tmpArchives.getDownLoadUrl() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpArchives.getDownLoadUrl());
          }
          statement.bindLong(39, _tmpArchives.getCreatedTime());
          if (_tmpArchives.getFileMD5() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmpArchives.getFileMD5());
          }
          if (_tmpArchives.getSource() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpArchives.getSource());
          }
          if (_tmpArchives.getFormat() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmpArchives.getFormat());
          }
        } else {
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
        }
      }
    };
  }

  /**
   * Maps a platform constant to its stored text by exact constant name. A constant not listed here
   * falls to default and throws IllegalArgumentException, which aborts the write inside
   * setQueueState's transaction. bind already handles null before calling this, so the null branch
   * here returns null only as a guard.
   */
  private String __PlatformType_enumToString(final PlatformType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case UN_KNOW:
      return "UN_KNOW";
      case BUKA_CLOUD_PC:
      return "BUKA_CLOUD_PC";
      case BUKA_CLOUD_GAME:
      return "BUKA_CLOUD_GAME";
      case TENCENT_CLOUD_GAME:
      return "TENCENT_CLOUD_GAME";
      case TENCENT_PHONE_GAME:
      return "TENCENT_PHONE_GAME";
      case EASY_PLAYER_CLOUD_GAME:
      return "EASY_PLAYER_CLOUD_GAME";
      case KAO_PU_PLAYER_CLOUD_GAME:
      return "KAO_PU_PLAYER_CLOUD_GAME";
      case HAI_MA_PLAYER_CLOUD_GAME:
      return "HAI_MA_PLAYER_CLOUD_GAME";
      case AN_TONG_PLAYER_CLOUD_GAME:
      return "AN_TONG_PLAYER_CLOUD_GAME";
      case DIS_PATCH_CENTER:
      return "DIS_PATCH_CENTER";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Returns an empty list because the one column type needing conversion, the platform enum, is
   * handled by the two private switch methods in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inverse of enumToString, where null maps to null. The stored text must match a constant name
   * exactly, including case, so a value such as "dis_patch_center" throws IllegalArgumentException
   * out of getQueueState.
   */
  private PlatformType __PlatformType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "UN_KNOW": return PlatformType.UN_KNOW;
      case "BUKA_CLOUD_PC": return PlatformType.BUKA_CLOUD_PC;
      case "BUKA_CLOUD_GAME": return PlatformType.BUKA_CLOUD_GAME;
      case "TENCENT_CLOUD_GAME": return PlatformType.TENCENT_CLOUD_GAME;
      case "TENCENT_PHONE_GAME": return PlatformType.TENCENT_PHONE_GAME;
      case "EASY_PLAYER_CLOUD_GAME": return PlatformType.EASY_PLAYER_CLOUD_GAME;
      case "KAO_PU_PLAYER_CLOUD_GAME": return PlatformType.KAO_PU_PLAYER_CLOUD_GAME;
      case "HAI_MA_PLAYER_CLOUD_GAME": return PlatformType.HAI_MA_PLAYER_CLOUD_GAME;
      case "AN_TONG_PLAYER_CLOUD_GAME": return PlatformType.AN_TONG_PLAYER_CLOUD_GAME;
      case "DIS_PATCH_CENTER": return PlatformType.DIS_PATCH_CENTER;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Reads the row with id 0 and returns it as a new QueueState, or returns null when there is no
   * such row, for example on an empty table.
   */
  @Override
  public QueueState getQueueState() {
    final String _sql = "select * from CurrentConnectConfigEntity where id = 0";
    // Takes zero bind arguments because the id is written into the SQL text. The statement comes
    // from Room's shared pool and is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this thread is inside a suspending transaction, before any query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without asking for a copied cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. Each lookup throws if
      // its column is absent, so a table lacking any of the 42 columns fails here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQueueType = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_type");
      final int _cursorIndexOfQueueTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfFastQueueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "server_config_id");
      final int _cursorIndexOfWaitNum = CursorUtil.getColumnIndexOrThrow(_cursor, "server_room_id");
      final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reconnect");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_queue");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_queue_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_queue_time");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "coturn");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
      final int _cursorIndexOfQueueId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_host_name");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "webrtc_address");
      final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "webrtc_address_backup");
      final int _cursorIndexOfServerIp = CursorUtil.getColumnIndexOrThrow(_cursor, "irdc_ws_address");
      final int _cursorIndexOfServerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "irdc_ws_address_backup");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "ping_value");
      final int _cursorIndexOfEstimatedWait = CursorUtil.getColumnIndexOrThrow(_cursor, "cluster_id");
      final int _cursorIndexOfQueueMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "tencent_game_local_session");
      final int _cursorIndexOfGameTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tencent_game_server_session");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatch_name");
      final int _cursorIndexOfDispatchAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatch_address");
      final int _cursorIndexOfDispatchAddressBackUp = CursorUtil.getColumnIndexOrThrow(_cursor, "dispatch_address_bak");
      final int _cursorIndexOfIsUseFastQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_use_fast_queue_prop");
      final int _cursorIndexOfLastUserWaitSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "last_user_wait_second");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "total_num");
      final int _cursorIndexOfWaitFastQueueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_fast_queue_num");
      final int _cursorIndexOfWaitNum_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_num");
      final int _cursorIndexOfWaitSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_second");
      final int _cursorIndexOfWaitVipNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wait_vip_num");
      final int _cursorIndexOfKaoPuSession = CursorUtil.getColumnIndexOrThrow(_cursor, "kao_pu_session");
      final int _cursorIndexOfKaoPuToken = CursorUtil.getColumnIndexOrThrow(_cursor, "kao_pu_token");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfPackageName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "privilio_package_name");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "privilio_param");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfDownLoadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadUrl");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final QueueState _result;
      // Only the first row is read; any further rows the cursor holds are ignored.
      if (_cursor.moveToFirst()) {
        // Each embedded object stays null when all of its columns are null.
        final DispatchServer _tmpDispatchServer;
        // The dispatch server is rebuilt through its constructor whenever at least one of its
        // three columns has a value; the others then come back as null.
        if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDispatchAddress) && _cursor.isNull(_cursorIndexOfDispatchAddressBackUp)) {
          _tmpDispatchServer = null;
        } else {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDispatchAddress;
          if (_cursor.isNull(_cursorIndexOfDispatchAddress)) {
            _tmpDispatchAddress = null;
          } else {
            _tmpDispatchAddress = _cursor.getString(_cursorIndexOfDispatchAddress);
          }
          final String _tmpDispatchAddressBackUp;
          if (_cursor.isNull(_cursorIndexOfDispatchAddressBackUp)) {
            _tmpDispatchAddressBackUp = null;
          } else {
            _tmpDispatchAddressBackUp = _cursor.getString(_cursorIndexOfDispatchAddressBackUp);
          }
          _tmpDispatchServer = new DispatchServer(_tmpName,_tmpDispatchAddress,_tmpDispatchAddressBackUp);
        }
        final QueueStats _tmpQueueStats;
        // These seven null checks mirror the seven columns bound together in bind. If any one of
        // them is non-null, all seven are read with getInt.
        if (_cursor.isNull(_cursorIndexOfIsUseFastQueue) && _cursor.isNull(_cursorIndexOfLastUserWaitSecond) && _cursor.isNull(_cursorIndexOfTotalNum) && _cursor.isNull(_cursorIndexOfWaitFastQueueNum) && _cursor.isNull(_cursorIndexOfWaitNum_1) && _cursor.isNull(_cursorIndexOfWaitSecond) && _cursor.isNull(_cursorIndexOfWaitVipNum)) {
          _tmpQueueStats = null;
        } else {
          final boolean _tmpIsUseFastQueue;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsUseFastQueue);
          // Any non-zero stored value counts as true, so both 1 and 2 give true.
          _tmpIsUseFastQueue = _tmp != 0;
          final int _tmpLastUserWaitSecond;
          _tmpLastUserWaitSecond = _cursor.getInt(_cursorIndexOfLastUserWaitSecond);
          final int _tmpTotalNum;
          _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
          final int _tmpWaitFastQueueNum;
          _tmpWaitFastQueueNum = _cursor.getInt(_cursorIndexOfWaitFastQueueNum);
          final int _tmpWaitNum;
          _tmpWaitNum = _cursor.getInt(_cursorIndexOfWaitNum_1);
          final int _tmpWaitSecond;
          _tmpWaitSecond = _cursor.getInt(_cursorIndexOfWaitSecond);
          final int _tmpWaitVipNum;
          _tmpWaitVipNum = _cursor.getInt(_cursorIndexOfWaitVipNum);
          _tmpQueueStats = new QueueStats(_tmpIsUseFastQueue,_tmpLastUserWaitSecond,_tmpTotalNum,_tmpWaitFastQueueNum,_tmpWaitNum,_tmpWaitSecond,_tmpWaitVipNum);
        }
        final KaoPuCloudExtra _tmpKaoPuCloudExtra;
        // Built with a no-argument constructor and setters, unlike DispatchServer and QueueStats,
        // which take their values in the constructor.
        if (_cursor.isNull(_cursorIndexOfKaoPuSession) && _cursor.isNull(_cursorIndexOfKaoPuToken)) {
          _tmpKaoPuCloudExtra = null;
        } else {
          _tmpKaoPuCloudExtra = new KaoPuCloudExtra();
          final String _tmpKaoPuSession;
          if (_cursor.isNull(_cursorIndexOfKaoPuSession)) {
            _tmpKaoPuSession = null;
          } else {
            _tmpKaoPuSession = _cursor.getString(_cursorIndexOfKaoPuSession);
          }
          _tmpKaoPuCloudExtra.setKaoPuSession(_tmpKaoPuSession);
          final String _tmpKaoPuToken;
          if (_cursor.isNull(_cursorIndexOfKaoPuToken)) {
            _tmpKaoPuToken = null;
          } else {
            _tmpKaoPuToken = _cursor.getString(_cursorIndexOfKaoPuToken);
          }
          _tmpKaoPuCloudExtra.setKaoPuToken(_tmpKaoPuToken);
        }
        final HmcpExtra _tmpHmcpExtra;
        // With a single column, this not-null check is the whole presence test, so the inner null
        // branch below cannot be taken.
        if (!_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpHmcpExtra = new HmcpExtra();
          final String _tmpPackageName;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          }
          _tmpHmcpExtra.setPackageName(_tmpPackageName);
        } else {
          _tmpHmcpExtra = null;
        }
        final PriviLioExtra _tmpPriviLioExtra;
        // Present when either the package name column or the parameter column has a value.
        if (_cursor.isNull(_cursorIndexOfPackageName_1) && _cursor.isNull(_cursorIndexOfParam)) {
          _tmpPriviLioExtra = null;
        } else {
          _tmpPriviLioExtra = new PriviLioExtra();
          final String _tmpPackageName_1;
          if (_cursor.isNull(_cursorIndexOfPackageName_1)) {
            _tmpPackageName_1 = null;
          } else {
            _tmpPackageName_1 = _cursor.getString(_cursorIndexOfPackageName_1);
          }
          _tmpPriviLioExtra.setPackageName(_tmpPackageName_1);
          final String _tmpParam;
          if (_cursor.isNull(_cursorIndexOfParam)) {
            _tmpParam = null;
          } else {
            _tmpParam = _cursor.getString(_cursorIndexOfParam);
          }
          _tmpPriviLioExtra.setParam(_tmpParam);
        }
        final Archives _tmpArchives;
        // bind always writes createdTime for a present Archives, so for rows written by this class
        // the outcome of this test follows that one column.
        if (_cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfDownLoadUrl) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfFileMD5) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfFormat)) {
          _tmpArchives = null;
        } else {
          final String _tmpCid;
          if (_cursor.isNull(_cursorIndexOfCid)) {
            _tmpCid = null;
          } else {
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
          }
          final String _tmpDownLoadUrl;
          if (_cursor.isNull(_cursorIndexOfDownLoadUrl)) {
            _tmpDownLoadUrl = null;
          } else {
            _tmpDownLoadUrl = _cursor.getString(_cursorIndexOfDownLoadUrl);
          }
          final long _tmpCreatedTime;
          // Read without a null check; execution reaches this line only when at least one archive
          // column is non-null.
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
          final String _tmpFileMD5;
          if (_cursor.isNull(_cursorIndexOfFileMD5)) {
            _tmpFileMD5 = null;
          } else {
            _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
          }
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          final String _tmpFormat;
          if (_cursor.isNull(_cursorIndexOfFormat)) {
            _tmpFormat = null;
          } else {
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
          }
          _tmpArchives = new Archives(_tmpCid,_tmpDownLoadUrl,_tmpCreatedTime,_tmpFileMD5,_tmpSource,_tmpFormat);
        }
        // The top-level object is created empty and filled by setters, after the nested objects
        // have been built.
        _result = new QueueState();
        // The id column feeds status, the inverse of bind index 1. Because of the WHERE clause,
        // the value set here is always 0.
        _result.setStatus(_cursor.getInt(_cursorIndexOfId));
        final PlatformType _tmpQueueType;
        final String _tmp_1;
        // The platform text goes through stringToEnum, which maps null to null and throws on any
        // name it does not list.
        _tmp_1 = _cursor.getString(_cursorIndexOfQueueType);
        _tmpQueueType = __PlatformType_stringToEnum(_tmp_1);
        _result.setQueueType(_tmpQueueType);
        // Integer columns without null checks are read directly into the int setters.
        _result.setQueueTotal(_cursor.getInt(_cursorIndexOfQueueTotal));
        _result.setFastQueueNum(_cursor.getInt(_cursorIndexOfFastQueueNum));
        _result.setWaitNum(_cursor.getInt(_cursorIndexOfWaitNum));
        final boolean _tmpLoggedIn;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLoggedIn);
        _tmpLoggedIn = _tmp_2 != 0;
        _result.setLoggedIn(_tmpLoggedIn);
        final boolean _tmpVip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVip);
        _tmpVip = _tmp_3 != 0;
        _result.setVip(_tmpVip);
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.setUserName(_tmpUserName);
        _result.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        final String _tmpQueueId;
        if (_cursor.isNull(_cursorIndexOfQueueId)) {
          _tmpQueueId = null;
        } else {
          _tmpQueueId = _cursor.getString(_cursorIndexOfQueueId);
        }
        _result.setQueueId(_tmpQueueId);
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _result.setNickname(_tmpNickname);
        final String _tmpExtraInfo;
        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        }
        _result.setExtraInfo(_tmpExtraInfo);
        final String _tmpServerIp;
        if (_cursor.isNull(_cursorIndexOfServerIp)) {
          _tmpServerIp = null;
        } else {
          _tmpServerIp = _cursor.getString(_cursorIndexOfServerIp);
        }
        _result.setServerIp(_tmpServerIp);
        final String _tmpServerAddress;
        if (_cursor.isNull(_cursorIndexOfServerAddress)) {
          _tmpServerAddress = null;
        } else {
          _tmpServerAddress = _cursor.getString(_cursorIndexOfServerAddress);
        }
        _result.setServerAddress(_tmpServerAddress);
        // Read as float, which is the inverse of the double widening done in bind at index 17.
        _result.setProgress(_cursor.getFloat(_cursorIndexOfProgress));
        _result.setEstimatedWait(_cursor.getInt(_cursorIndexOfEstimatedWait));
        final String _tmpQueueMessage;
        if (_cursor.isNull(_cursorIndexOfQueueMessage)) {
          _tmpQueueMessage = null;
        } else {
          _tmpQueueMessage = _cursor.getString(_cursorIndexOfQueueMessage);
        }
        _result.setQueueMessage(_tmpQueueMessage);
        final String _tmpGameTitle;
        if (_cursor.isNull(_cursorIndexOfGameTitle)) {
          _tmpGameTitle = null;
        } else {
          _tmpGameTitle = _cursor.getString(_cursorIndexOfGameTitle);
        }
        _result.setGameTitle(_tmpGameTitle);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _result.setAvatarUrl(_tmpAvatarUrl);
        // Nested objects are attached last; each one may be null, as decided by the presence tests
        // above.
        _result.setDispatchServer(_tmpDispatchServer);
        _result.setQueueStats(_tmpQueueStats);
        _result.setKaoPuCloudExtra(_tmpKaoPuCloudExtra);
        _result.setHmcpExtra(_tmpHmcpExtra);
        _result.setPriviLioExtra(_tmpPriviLioExtra);
        _result.setArchives(_tmpArchives);
      } else {
        // With no row at id 0, the caller gets null rather than a default QueueState.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen on every path, including when
      // a column lookup or an enum conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the given state as one row, keyed by its status value through the id column.
   */
  @Override
  public void setQueueState(final QueueState queueState) {
    // Same thread check as the read path, done before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // The single insert runs inside an explicit transaction, so a bind that throws partway leaves
    // the table unchanged.
    __db.beginTransaction();
    try {
      // bind runs inside this call, so an enum conversion error surfaces from here and is thrown
      // on to the caller of setQueueState.
      __insertionAdapterOfQueueState.insert(queueState);
      // Success is marked only after insert returns; endTransaction then commits, and without the
      // mark it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, whether insert returned normally or threw.
      __db.endTransaction();
    }
  }
}
