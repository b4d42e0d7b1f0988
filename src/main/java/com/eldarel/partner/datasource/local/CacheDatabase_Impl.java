/*
 * Defines the Room database behind five cache tables (TerminalEntity, PartnerInfoEntity,
 * TransactionEntity, PaymentRewardEntity, CountryCode). Room calls createOpenHelper first, and its
 * RoomOpenHelper callback creates the tables on a new file, checks an existing file against the
 * expected layout, and on every open stores the connection and starts change tracking. The same
 * five table names appear in the CREATE, DROP, validation, tracker and DELETE code, and must stay
 * in step across all of them. The DAO getters all lock on this database instance and cache each
 * DAO in a volatile field, so each DAO is built at most once per database object.
 */
package com.eldarel.partner.datasource.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local.dao.ConfigDao;
import app.data.local.dao.CountryCodeDaoImpl;
import app.data.local.dao.PartnerInfoDao;
import app.data.local.dao.PartnerInfoDaoImpl;
import app.data.local.dao.PaymentRewardDaoImpl;
import app.data.local.dao.SettingsDao;
import app.data.local.dao.StatusDao;
import app.data.local.dao.TransactionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends CacheDatabase with the open helper, the invalidation tracker, a wipe of all rows and
 * four DAO accessors; unchecked and deprecation warnings are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDatabase_Impl extends CacheDatabase {
  // Holds the DAO returned by countryCodeDao(), a CountryCodeDaoImpl typed as StatusDao; volatile,
  // so a thread that reads it without taking the lock still sees a fully built instance once
  // another thread has stored it.
  public volatile StatusDao _terminalDao;

  // Cache for partnerInfoDao(); null until the first call, then set once under the database lock.
  public volatile PartnerInfoDao _partnerInfoDao;

  // Cache for transactionDao(), filled with a TransactionDaoImpl that is typed here as ConfigDao.
  public volatile ConfigDao _transactionDao;

  // Cache for paymentRewardDao(), filled with a PaymentRewardDaoImpl that is typed here as
  // SettingsDao.
  public volatile SettingsDao _countryCodeDao;

  // Builds the SQLite open helper behind every connection of this database: it wraps the schema
  // delegate below in a RoomOpenHelper callback, then asks the configured factory for a helper
  // that uses the configured file name. The create, migrate, validate and open hooks of this
  // database are wired in only here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 12, which RoomOpenHelper compares with the file's
    // version to choose between creating, migrating or a plain open. The two hash strings passed
    // after the delegate are checked against the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // TerminalEntity is keyed by outletCode, its only NOT NULL column, so any of the other
        // columns, including the is* INTEGER columns, may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TerminalEntity` (`outletCode` TEXT NOT NULL, `mId` TEXT, `merchantName` TEXT, `locationName` TEXT, `phone` TEXT, `countryCode` TEXT, `currencyCode` TEXT, `decimalSeparator` TEXT, `thousandSeparator` TEXT, `timezone` TEXT, `isShowAdd` INTEGER, `isShowRedeem` INTEGER, `isShowCardActivation` INTEGER, `isShowRenewal` INTEGER, `isUseCashierPinActive` INTEGER, `isRequireBillNumberActive` INTEGER, `isEgiftGenerationActive` INTEGER, PRIMARY KEY(`outletCode`))");
        // Nested values are flattened into prefixed columns (store_, merchant_, distributor_,
        // visual_profile_); username is the key, and id is a plain nullable column. Any column
        // added here must also be put into the validation map below, or validation of a file
        // created by this code fails on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PartnerInfoEntity` (`id` INTEGER, `username` TEXT NOT NULL, `terminalType` TEXT, `terminalPhone` TEXT, `terminalEmail` TEXT, `storeId` INTEGER, `qrString` TEXT, `eGiftGeneration` INTEGER, `store_id` INTEGER, `store_sId` TEXT, `store_location` TEXT, `store_phone` TEXT, `store_latitude` TEXT, `store_longitude` TEXT, `store_coordinate` TEXT, `store_address` TEXT, `store_active` INTEGER, `store_storeType` TEXT, `store_distributorId` INTEGER, `merchant_id` INTEGER, `merchant_mId` TEXT, `merchant_brand` TEXT, `merchant_company` TEXT, `merchant_countryCode` TEXT, `merchant_active` INTEGER, `merchant_countryName` TEXT, `merchant_currency_symbol` TEXT, `merchant_currency_name` TEXT, `merchant_currency_symbolNative` TEXT, `merchant_currency_decimalDigits` INTEGER, `merchant_currency_rounding` INTEGER, `merchant_currency_code` TEXT, `merchant_currency_namePlural` TEXT, `merchant_currency_thousandSeparator` TEXT, `merchant_currency_decimalSeparator` TEXT, `distributor_id` INTEGER, `distributor_dId` TEXT, `distributor_distributorType` TEXT, `distributor_company` TEXT, `distributor_brand` TEXT, `distributor_email` TEXT, `distributor_phone` TEXT, `distributor_address` TEXT, `distributor_active` INTEGER, `distributor_enablePaymentReward` INTEGER, `distributor_merchantId` INTEGER, `distributor_countryCode` TEXT, `distributor_timezone` TEXT, `distributor_dist_config_useCashierPin` INTEGER, `distributor_dist_config_showOutletIconOnTada` INTEGER, `distributor_dist_config_requireBillNumber` INTEGER, `distributor_dist_config_uniqueBillNumber` INTEGER, `distributor_dist_currency_symbol` TEXT, `distributor_dist_currency_name` TEXT, `distributor_dist_currency_symbolNative` TEXT, `distributor_dist_currency_decimalDigits` INTEGER, `distributor_dist_currency_rounding` INTEGER, `distributor_dist_currency_code` TEXT, `distributor_dist_currency_namePlural` TEXT, `distributor_dist_currency_thousandSeparator` TEXT, `distributor_dist_currency_decimalSeparator` TEXT, `visual_profile_id` INTEGER, `visual_profile_visual_attribute_showAdd` INTEGER, `visual_profile_visual_attribute_showRedeem` INTEGER, `visual_profile_visual_attribute_showCardActivation` INTEGER, `visual_profile_visual_attribute_showAddMember` INTEGER, `visual_profile_visual_attribute_showRenewal` INTEGER, `visual_profile_visual_attribute_showVirtualFranchise` INTEGER, `visual_profile_visual_attribute_showDeliveryOrder` INTEGER, PRIMARY KEY(`username`))");
        // Rows are keyed by the NOT NULL integer transactionId; transactionAmount is REAL, so
        // amounts are stored as floating point.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionEntity` (`transactionId` INTEGER NOT NULL, `transactionNo` TEXT, `transactionType` TEXT, `merchant` TEXT, `transactionAmount` REAL, `transactionTime` TEXT, `transactionStatus` TEXT, `transactionProgramName` TEXT, `walletName` TEXT, `phone` TEXT, `cardNumber` TEXT, PRIMARY KEY(`transactionId`))");
        // Together with CountryCode, this is one of the two tables whose columns are all NOT NULL;
        // rows are keyed by a text id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentRewardEntity` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by code; name and dial_code are required too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryCode` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `dial_code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // room_master_table is Room's bookkeeping table; it is created here but left out of
        // dropAllTables, the tracker and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Replaces the one row of room_master_table with the schema hash; the literal must equal
        // the first string passed to RoomOpenHelper after the delegate, or RoomOpenHelper rejects
        // the file on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37c194c31e74c9314298d3a524e3b7be')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TerminalEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PartnerInfoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TransactionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentRewardEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CountryCode`");
        // mCallbacks, inherited from the base class, can be null, and then no callback is called.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class before tracking is set up and before any
        // callback hears about the open.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection so that observers of the five tables
        // named in createInvalidationTracker hear of changes; it is done on each open, not once
        // per object.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 17 equals the number of columns put below. Each Column takes the name, SQL
        // type, not-null flag, primary-key position (0 when the column is not in the key), default
        // value and origin.
        final HashMap<String, TableInfo.Column> _columnsTerminalEntity = new HashMap<String, TableInfo.Column>(17);
        // Not null at key position 1: the single key column, matching PRIMARY KEY(`outletCode`) in
        // the CREATE statement.
        _columnsTerminalEntity.put("outletCode", new TableInfo.Column("outletCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("mId", new TableInfo.Column("mId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("decimalSeparator", new TableInfo.Column("decimalSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("thousandSeparator", new TableInfo.Column("thousandSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("isShowAdd", new TableInfo.Column("isShowAdd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("isShowRedeem", new TableInfo.Column("isShowRedeem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("isShowCardActivation", new TableInfo.Column("isShowCardActivation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("isShowRenewal", new TableInfo.Column("isShowRenewal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("isUseCashierPinActive", new TableInfo.Column("isUseCashierPinActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("isRequireBillNumberActive", new TableInfo.Column("isRequireBillNumberActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalEntity.put("isEgiftGenerationActive", new TableInfo.Column("isEgiftGenerationActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, so both sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerminalEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerminalEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTerminalEntity = new TableInfo("TerminalEntity", _columnsTerminalEntity, _foreignKeysTerminalEntity, _indicesTerminalEntity);
        // Reads the table's actual columns, keys and indices from the open file.
        final TableInfo _existingTerminalEntity = TableInfo.read(_db, "TerminalEntity");
        // Any difference returns a failed result at once, and the tables after this one are not
        // checked.
        if (! _infoTerminalEntity.equals(_existingTerminalEntity)) {
          // The message names the table and its entity class, then lists the expected and found
          // layouts.
          return new RoomOpenHelper.ValidationResult(false, "TerminalEntity(com.eldarel.partner.datasource.local.entities.TerminalEntity).\n"
                  + " Expected:\n" + _infoTerminalEntity + "\n"
                  + " Found:\n" + _existingTerminalEntity);
        }
        // Capacity 69 equals the number of PartnerInfoEntity columns put below.
        final HashMap<String, TableInfo.Column> _columnsPartnerInfoEntity = new HashMap<String, TableInfo.Column>(69);
        // id is nullable and outside the key (position 0), unlike username on the next line, which
        // is not null at key position 1.
        _columnsPartnerInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("terminalPhone", new TableInfo.Column("terminalPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("terminalEmail", new TableInfo.Column("terminalEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("qrString", new TableInfo.Column("qrString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("eGiftGeneration", new TableInfo.Column("eGiftGeneration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_id", new TableInfo.Column("store_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_sId", new TableInfo.Column("store_sId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_location", new TableInfo.Column("store_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_phone", new TableInfo.Column("store_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_latitude", new TableInfo.Column("store_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_longitude", new TableInfo.Column("store_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_coordinate", new TableInfo.Column("store_coordinate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_address", new TableInfo.Column("store_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_active", new TableInfo.Column("store_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_storeType", new TableInfo.Column("store_storeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("store_distributorId", new TableInfo.Column("store_distributorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_id", new TableInfo.Column("merchant_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_mId", new TableInfo.Column("merchant_mId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_brand", new TableInfo.Column("merchant_brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_company", new TableInfo.Column("merchant_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_countryCode", new TableInfo.Column("merchant_countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_active", new TableInfo.Column("merchant_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_countryName", new TableInfo.Column("merchant_countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_symbol", new TableInfo.Column("merchant_currency_symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_name", new TableInfo.Column("merchant_currency_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_symbolNative", new TableInfo.Column("merchant_currency_symbolNative", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_decimalDigits", new TableInfo.Column("merchant_currency_decimalDigits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_rounding", new TableInfo.Column("merchant_currency_rounding", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_code", new TableInfo.Column("merchant_currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_namePlural", new TableInfo.Column("merchant_currency_namePlural", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_thousandSeparator", new TableInfo.Column("merchant_currency_thousandSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("merchant_currency_decimalSeparator", new TableInfo.Column("merchant_currency_decimalSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_id", new TableInfo.Column("distributor_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dId", new TableInfo.Column("distributor_dId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_distributorType", new TableInfo.Column("distributor_distributorType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_company", new TableInfo.Column("distributor_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_brand", new TableInfo.Column("distributor_brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_email", new TableInfo.Column("distributor_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_phone", new TableInfo.Column("distributor_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_address", new TableInfo.Column("distributor_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_active", new TableInfo.Column("distributor_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_enablePaymentReward", new TableInfo.Column("distributor_enablePaymentReward", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_merchantId", new TableInfo.Column("distributor_merchantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_countryCode", new TableInfo.Column("distributor_countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_timezone", new TableInfo.Column("distributor_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_config_useCashierPin", new TableInfo.Column("distributor_dist_config_useCashierPin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_config_showOutletIconOnTada", new TableInfo.Column("distributor_dist_config_showOutletIconOnTada", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_config_requireBillNumber", new TableInfo.Column("distributor_dist_config_requireBillNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_config_uniqueBillNumber", new TableInfo.Column("distributor_dist_config_uniqueBillNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_symbol", new TableInfo.Column("distributor_dist_currency_symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_name", new TableInfo.Column("distributor_dist_currency_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_symbolNative", new TableInfo.Column("distributor_dist_currency_symbolNative", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_decimalDigits", new TableInfo.Column("distributor_dist_currency_decimalDigits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_rounding", new TableInfo.Column("distributor_dist_currency_rounding", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_code", new TableInfo.Column("distributor_dist_currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_namePlural", new TableInfo.Column("distributor_dist_currency_namePlural", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_thousandSeparator", new TableInfo.Column("distributor_dist_currency_thousandSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("distributor_dist_currency_decimalSeparator", new TableInfo.Column("distributor_dist_currency_decimalSeparator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("visual_profile_id", new TableInfo.Column("visual_profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("visual_profile_visual_attribute_showAdd", new TableInfo.Column("visual_profile_visual_attribute_showAdd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("visual_profile_visual_attribute_showRedeem", new TableInfo.Column("visual_profile_visual_attribute_showRedeem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("visual_profile_visual_attribute_showCardActivation", new TableInfo.Column("visual_profile_visual_attribute_showCardActivation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("visual_profile_visual_attribute_showAddMember", new TableInfo.Column("visual_profile_visual_attribute_showAddMember", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("visual_profile_visual_attribute_showRenewal", new TableInfo.Column("visual_profile_visual_attribute_showRenewal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("visual_profile_visual_attribute_showVirtualFranchise", new TableInfo.Column("visual_profile_visual_attribute_showVirtualFranchise", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerInfoEntity.put("visual_profile_visual_attribute_showDeliveryOrder", new TableInfo.Column("visual_profile_visual_attribute_showDeliveryOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // As for TerminalEntity, neither foreign keys nor indices are expected.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnerInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnerInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnerInfoEntity = new TableInfo("PartnerInfoEntity", _columnsPartnerInfoEntity, _foreignKeysPartnerInfoEntity, _indicesPartnerInfoEntity);
        final TableInfo _existingPartnerInfoEntity = TableInfo.read(_db, "PartnerInfoEntity");
        if (! _infoPartnerInfoEntity.equals(_existingPartnerInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PartnerInfoEntity(com.eldarel.partner.datasource.local.entities.PartnerInfoEntity).\n"
                  + " Expected:\n" + _infoPartnerInfoEntity + "\n"
                  + " Found:\n" + _existingPartnerInfoEntity);
        }
        // Capacity 11 equals the number of TransactionEntity columns put below.
        final HashMap<String, TableInfo.Column> _columnsTransactionEntity = new HashMap<String, TableInfo.Column>(11);
        // transactionId is not null at key position 1, matching its INTEGER NOT NULL key in the
        // CREATE statement.
        _columnsTransactionEntity.put("transactionId", new TableInfo.Column("transactionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("transactionNo", new TableInfo.Column("transactionNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("transactionType", new TableInfo.Column("transactionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("merchant", new TableInfo.Column("merchant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("transactionAmount", new TableInfo.Column("transactionAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("transactionTime", new TableInfo.Column("transactionTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("transactionStatus", new TableInfo.Column("transactionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("transactionProgramName", new TableInfo.Column("transactionProgramName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("walletName", new TableInfo.Column("walletName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionEntity.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionEntity = new TableInfo("TransactionEntity", _columnsTransactionEntity, _foreignKeysTransactionEntity, _indicesTransactionEntity);
        final TableInfo _existingTransactionEntity = TableInfo.read(_db, "TransactionEntity");
        if (! _infoTransactionEntity.equals(_existingTransactionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionEntity(com.eldarel.partner.datasource.local.entities.TransactionEntity).\n"
                  + " Expected:\n" + _infoTransactionEntity + "\n"
                  + " Found:\n" + _existingTransactionEntity);
        }
        // All three PaymentRewardEntity columns are expected to be not null, with id alone forming
        // the key.
        final HashMap<String, TableInfo.Column> _columnsPaymentRewardEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsPaymentRewardEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRewardEntity.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRewardEntity.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentRewardEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentRewardEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentRewardEntity = new TableInfo("PaymentRewardEntity", _columnsPaymentRewardEntity, _foreignKeysPaymentRewardEntity, _indicesPaymentRewardEntity);
        final TableInfo _existingPaymentRewardEntity = TableInfo.read(_db, "PaymentRewardEntity");
        if (! _infoPaymentRewardEntity.equals(_existingPaymentRewardEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentRewardEntity(com.eldarel.partner.datasource.local.entities.PaymentRewardEntity).\n"
                  + " Expected:\n" + _infoPaymentRewardEntity + "\n"
                  + " Found:\n" + _existingPaymentRewardEntity);
        }
        // CountryCode is expected with code at key position 1 and with name and dial_code
        // required.
        final HashMap<String, TableInfo.Column> _columnsCountryCode = new HashMap<String, TableInfo.Column>(3);
        _columnsCountryCode.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryCode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryCode.put("dial_code", new TableInfo.Column("dial_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryCode = new TableInfo("CountryCode", _columnsCountryCode, _foreignKeysCountryCode, _indicesCountryCode);
        final TableInfo _existingCountryCode = TableInfo.read(_db, "CountryCode");
        if (! _infoCountryCode.equals(_existingCountryCode)) {
          return new RoomOpenHelper.ValidationResult(false, "CountryCode(com.eldarel.partner.datasource.local.entities.CountryCode).\n"
                  + " Expected:\n" + _infoCountryCode + "\n"
                  + " Found:\n" + _existingCountryCode);
        }
        // Reached only when all five tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "37c194c31e74c9314298d3a524e3b7be", "32eb677facfdb72f03e20c961153966f");
    // The helper configuration carries only the context, the file name and the callback above; the
    // name comes straight from the Room configuration without any change.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite implementation is picked by
    // whoever built the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TerminalEntity","PartnerInfoEntity","TransactionEntity","PaymentRewardEntity","CountryCode");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Gets the writable connection before the transaction starts, because the checkpoint and
    // VACUUM in the finally block run on it directly.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Started through the base class; if any delete throws before setTransactionSuccessful,
      // endTransaction rolls back all five, so the tables are never left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TerminalEntity`");
      _db.execSQL("DELETE FROM `PartnerInfoEntity`");
      _db.execSQL("DELETE FROM `TransactionEntity`");
      _db.execSQL("DELETE FROM `PaymentRewardEntity`");
      _db.execSQL("DELETE FROM `CountryCode`");
      // Only marks the transaction as successful; the commit happens in endTransaction.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is always closed before the cleanup
      // steps.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint; the cursor is closed at once because only the
      // side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the connection is still in
      // one, for example when clearAllTables was called inside an outer transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StatusDao countryCodeDao() {
    if (_terminalDao != null) {
      return _terminalDao;
    } else {
      synchronized(this) {
        if(_terminalDao == null) {
          _terminalDao = new CountryCodeDaoImpl(this);
        }
        return _terminalDao;
      }
    }
  }

  @Override
  public PartnerInfoDao partnerInfoDao() {
    if (_partnerInfoDao != null) {
      return _partnerInfoDao;
    } else {
      synchronized(this) {
        if(_partnerInfoDao == null) {
          _partnerInfoDao = new PartnerInfoDaoImpl(this);
        }
        return _partnerInfoDao;
      }
    }
  }

  @Override
  public SettingsDao paymentRewardDao() {
    if (_countryCodeDao != null) {
      return _countryCodeDao;
    } else {
      synchronized(this) {
        if(_countryCodeDao == null) {
          _countryCodeDao = new PaymentRewardDaoImpl(this);
        }
        return _countryCodeDao;
      }
    }
  }

  @Override
  public ConfigDao transactionDao() {
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new TransactionDaoImpl(this);
        }
        return _transactionDao;
      }
    }
  }
}
