package com.braberio.watermelon.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.connect.dao.ConnectConfigDaoImpl;
import app.connect.dao.QueueInfoHolder;

/**
 * Room implementation of LePlayDatabase, written in the shape of Room's generated code (no
 * annotation processor runs). One table, CurrentConnectConfigEntity, with the columns that
 * ConnectConfigDaoImpl writes and reads; a row is keyed by its id.
 */
public final class LePlayDatabase_Impl extends LePlayDatabase {
  private volatile QueueInfoHolder _queueInfoHolder;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentConnectConfigEntity` (`id` INTEGER NOT NULL, `platform_type` TEXT, `game_id` INTEGER NOT NULL, `server_config_id` INTEGER NOT NULL, `server_room_id` INTEGER NOT NULL, `is_reconnect` INTEGER NOT NULL, `is_queue` INTEGER NOT NULL, `start_queue_time` INTEGER NOT NULL, `finish_queue_time` INTEGER NOT NULL, `coturn` TEXT, `business` INTEGER NOT NULL, `device_host_name` TEXT, `webrtc_address` TEXT, `webrtc_address_backup` TEXT, `irdc_ws_address` TEXT, `irdc_ws_address_backup` TEXT, `ping_value` REAL NOT NULL, `cluster_id` INTEGER NOT NULL, `tencent_game_local_session` TEXT, `tencent_game_server_session` TEXT, `target` TEXT, `dispatch_name` TEXT, `dispatch_address` TEXT, `dispatch_address_bak` TEXT, `is_use_fast_queue_prop` INTEGER, `last_user_wait_second` INTEGER, `total_num` INTEGER, `wait_fast_queue_num` INTEGER, `wait_num` INTEGER, `wait_second` INTEGER, `wait_vip_num` INTEGER, `kao_pu_session` TEXT, `kao_pu_token` TEXT, `package_name` TEXT, `privilio_package_name` TEXT, `privilio_param` TEXT, `cid` TEXT, `downLoadUrl` TEXT, `createdTime` INTEGER, `fileMD5` TEXT, `source` TEXT, `format` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe009750cd30ea09e10e1f6f6e6d895f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CurrentConnectConfigEntity`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fe009750cd30ea09e10e1f6f6e6d895f", "fe009750cd30ea09e10e1f6f6e6d895f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CurrentConnectConfigEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CurrentConnectConfigEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(QueueInfoHolder.class, ConnectConfigDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public QueueInfoHolder queueInfoHolder() {
    if (_queueInfoHolder != null) {
      return _queueInfoHolder;
    } else {
      synchronized(this) {
        if (_queueInfoHolder == null) {
          _queueInfoHolder = new ConnectConfigDaoImpl(this);
        }
        return _queueInfoHolder;
      }
    }
  }
}
