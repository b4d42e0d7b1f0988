/*
 * Persists and loads PartnerInfoEntity rows in one SQLite table through Room. The entity's nested
 * store, merchant, distributor (with its config and currency) and visual profile objects are
 * flattened into prefixed columns on write and rebuilt on read. Writes go through insert, which
 * wraps the INSERT OR REPLACE adapter in a transaction; the adapter's bind fills 69 positional
 * parameters in a fixed order. Reads go through findByUsername, which maps the first matching row
 * by column name, and getPartnerInfo, which hands a bound query to a loader behind a LiveData.
 * Every method works on the single RoomDatabase given to the constructor.
 */
package app.data.local.dao;

import android.database.Cursor;

import app.model.transaction.PartnerInfoEntity;

import com.eldarel.partner.datasource.remote.models.DistributorConfig;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnerInfoDaoImpl implements PartnerInfoDao {
  // The database that every query, transaction and adapter in this class runs against. It is set
  // once in the constructor and handed out to other code by getDatabase.
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE adapter. Being a shared statement, it can reuse one compiled
  // statement across insert calls, so the SQL text and the bind order must stay in step for the
  // life of this DAO.
  public final EntityInsertionAdapter<PartnerInfoEntity> __insertionAdapterOfPartnerInfoEntity;

  // Builds the insertion adapter against the given database. The adapter keeps its own reference
  // to that same database, so __db and the adapter always write through one RoomDatabase.
  public PartnerInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL text and the bind logic. Acquiring the
    // statement, executing it and releasing it is left to EntityInsertionAdapter.insert, which
    // insert() below calls.
    this.__insertionAdapterOfPartnerInfoEntity = new EntityInsertionAdapter<PartnerInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The 69 columns match the 69 placeholders one to one, so placeholder n is bind index n in
        // a() below. Nested objects are stored flat under prefixed columns: store_ for Store,
        // merchant_ and merchant_currency_ for Merchant and its currency, distributor_,
        // distributor_dist_config_ and distributor_dist_currency_ for Distributor, and
        // visual_profile_ for VisualProfile. Adding, removing or reordering a column here means
        // shifting every bind index after it. With OR REPLACE, a row that clashes on a unique or
        // primary key is deleted and the new one is inserted in its place.
        return "INSERT OR REPLACE INTO `PartnerInfoEntity` (`id`,`username`,`terminalType`,`terminalPhone`,`terminalEmail`,`storeId`,`qrString`,`eGiftGeneration`,`store_id`,`store_sId`,`store_location`,`store_phone`,`store_latitude`,`store_longitude`,`store_coordinate`,`store_address`,`store_active`,`store_storeType`,`store_distributorId`,`merchant_id`,`merchant_mId`,`merchant_brand`,`merchant_company`,`merchant_countryCode`,`merchant_active`,`merchant_countryName`,`merchant_currency_symbol`,`merchant_currency_name`,`merchant_currency_symbolNative`,`merchant_currency_decimalDigits`,`merchant_currency_rounding`,`merchant_currency_code`,`merchant_currency_namePlural`,`merchant_currency_thousandSeparator`,`merchant_currency_decimalSeparator`,`distributor_id`,`distributor_dId`,`distributor_distributorType`,`distributor_company`,`distributor_brand`,`distributor_email`,`distributor_phone`,`distributor_address`,`distributor_active`,`distributor_enablePaymentReward`,`distributor_merchantId`,`distributor_countryCode`,`distributor_timezone`,`distributor_dist_config_useCashierPin`,`distributor_dist_config_showOutletIconOnTada`,`distributor_dist_config_requireBillNumber`,`distributor_dist_config_uniqueBillNumber`,`distributor_dist_currency_symbol`,`distributor_dist_currency_name`,`distributor_dist_currency_symbolNative`,`distributor_dist_currency_decimalDigits`,`distributor_dist_currency_rounding`,`distributor_dist_currency_code`,`distributor_dist_currency_namePlural`,`distributor_dist_currency_thousandSeparator`,`distributor_dist_currency_decimalSeparator`,`visual_profile_id`,`visual_profile_visual_attribute_showAdd`,`visual_profile_visual_attribute_showRedeem`,`visual_profile_visual_attribute_showCardActivation`,`visual_profile_visual_attribute_showAddMember`,`visual_profile_visual_attribute_showRenewal`,`visual_profile_visual_attribute_showVirtualFranchise`,`visual_profile_visual_attribute_showDeliveryOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 69 parameters for one entity, in the column order of the INSERT text. Each
      // nullable value is tested first: null becomes bindNull, otherwise the value is bound as a
      // long or a string. Every index from 1 to 69 is bound on every path through this method, so
      // each parameter reflects only this entity and none is left unset.
      @Override
      public void bind(SupportSQLiteStatement stmt, PartnerInfoEntity value) {
        // The top-level id is a nullable integer widened to long for bindLong. A null id is stored
        // as NULL, not as 0, and findByUsername reads it back as null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Username is the column that findByUsername and getPartnerInfo filter on. A null username
        // is stored as NULL, and such a row can never be found by those lookups, because username
        // = NULL is never true in SQL.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTerminalType());
        }
        if (value.getTerminalPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTerminalPhone());
        }
        if (value.getTerminalEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTerminalEmail());
        }
        // Slot 6, the top-level storeId column, is separate from slot 9, store_id, which belongs
        // to the nested store. The two are written independently from different getters, and
        // nothing here makes them agree.
        if (value.getStoreId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStoreId());
        }
        if (value.getQrString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQrString());
        }
        // SQLite has no Boolean type, so eGiftGeneration goes through a nullable Integer: TRUE
        // becomes 1, FALSE becomes 0 and null stays null, which keeps all three states apart. The
        // same two-step pattern repeats for every Boolean bound below.
        final Integer _tmp;
        if (value.getEGiftGeneration() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEGiftGeneration() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // The store occupies slots 9 to 19, which is 11 columns. A null store writes all eleven as
        // NULL. On read, that is indistinguishable from a non-null Store whose fields are all
        // null, and both come back as a null store.
        final PartnerInfoEntity.Store store = value.getStore();
        // Each store field gets its own null test even inside this branch, because a non-null
        // Store can still carry null fields. Such fields are bound as NULL in their own slots
        // only.
        if (store != null) {
          if (store.getId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, store.getId());
          }
          if (store.getSId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, store.getSId());
          }
          if (store.getLocation() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, store.getLocation());
          }
          if (store.getPhone() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, store.getPhone());
          }
          // Latitude and longitude are bound with bindString and stored as text, and
          // findByUsername reads them back with getString. No numeric conversion happens in either
          // direction, so the text is kept exactly as given.
          if (store.getLatitude() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, store.getLatitude());
          }
          if (store.getLongitude() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, store.getLongitude());
          }
          if (store.getCoordinate() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, store.getCoordinate());
          }
          if (store.getAddress() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, store.getAddress());
          }
          final Integer _tmp_1;
          // Slot 17 holds the store's active flag as 1, 0 or NULL, using the same conversion as
          // eGiftGeneration.
          if (store.getActive() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = store.getActive() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_1);
          }
          if (store.getStoreType() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, store.getStoreType());
          }
          // The store's distributorId is a plain integer in slot 19. It is not compared with
          // distributor_id in slot 36.
          if (store.getDistributorId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, store.getDistributorId());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Merchant takes slots 20 to 35: its own seven fields in 20 to 26 and its currency's nine
        // fields in 27 to 35. For example, merchant_currency_code is the sixth currency field, so
        // its slot is 27 + 5 = 32.
        final PartnerInfoEntity.Merchant merchant = value.getMerchant();
        if (merchant != null) {
          if (merchant.getId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, merchant.getId());
          }
          if (merchant.getMId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, merchant.getMId());
          }
          if (merchant.getBrand() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, merchant.getBrand());
          }
          if (merchant.getCompany() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, merchant.getCompany());
          }
          if (merchant.getCountryCode() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, merchant.getCountryCode());
          }
          // Slot 25 holds the merchant's active flag as 1, 0 or NULL.
          final Integer _tmp_2;
          if (merchant.getActive() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = merchant.getActive() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_2);
          }
          if (merchant.getCountryName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, merchant.getCountryName());
          }
          // The currency is reached through the merchant, so this branch runs only when the
          // merchant is non-null. A merchant with a null currency binds NULL to slots 27 to 35
          // only, and slots 20 to 26 keep the merchant's own values.
          final PartnerInfoEntity.Currency currency = merchant.getCurrency();
          if (currency != null) {
            if (currency.getSymbol() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, currency.getSymbol());
            }
            if (currency.getName() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, currency.getName());
            }
            if (currency.getSymbolNative() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, currency.getSymbolNative());
            }
            // decimalDigits and rounding are the only numeric currency fields and are bound with
            // bindLong. The other seven currency fields are bound as text.
            if (currency.getDecimalDigits() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindLong(30, currency.getDecimalDigits());
            }
            if (currency.getRounding() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindLong(31, currency.getRounding());
            }
            if (currency.getCode() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, currency.getCode());
            }
            if (currency.getNamePlural() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, currency.getNamePlural());
            }
            if (currency.getThousandSeparator() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, currency.getThousandSeparator());
            }
            if (currency.getDecimalSeparator() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, currency.getDecimalSeparator());
            }
          } else {
            // A missing merchant currency writes nine NULLs, one per currency column. On read,
            // that makes the merchant's currency come back as null.
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
          }
        } else {
          // A null merchant writes NULL into all sixteen slots, 20 to 35. This also covers the
          // currency slots, because there is no currency object to read them from.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        // Distributor takes slots 36 to 61: thirteen of its own fields in 36 to 48, four config
        // flags in 49 to 52 and nine currency fields in 53 to 61. It uses the same Currency type
        // as the merchant, but with a separate set of columns prefixed distributor_dist_currency_.
        final PartnerInfoEntity.Distributor distributor = value.getDistributor();
        if (distributor != null) {
          if (distributor.getId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindLong(36, distributor.getId());
          }
          if (distributor.getDId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, distributor.getDId());
          }
          if (distributor.getDistributorType() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, distributor.getDistributorType());
          }
          if (distributor.getCompany() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, distributor.getCompany());
          }
          if (distributor.getBrand() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, distributor.getBrand());
          }
          if (distributor.getEmail() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, distributor.getEmail());
          }
          if (distributor.getPhone() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, distributor.getPhone());
          }
          if (distributor.getAddress() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, distributor.getAddress());
          }
          final Integer _tmp_3;
          if (distributor.getActive() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = distributor.getActive() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmp_3);
          }
          final Integer _tmp_4;
          // Slot 45 holds enablePaymentReward as 1, 0 or NULL, converted the same way as the other
          // flags.
          if (distributor.getEnablePaymentReward() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = distributor.getEnablePaymentReward() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_4);
          }
          // The distributor's merchantId in slot 46 is stored as a plain integer. It is not
          // checked against merchant_id in slot 20.
          if (distributor.getMerchantId() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, distributor.getMerchantId());
          }
          if (distributor.getCountryCode() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, distributor.getCountryCode());
          }
          if (distributor.getTimezone() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, distributor.getTimezone());
          }
          // DistributorConfig is a type from the remote models package, yet it is stored inline in
          // this row. Each of its four nullable Boolean getters maps to one column through the 1,
          // 0 or NULL conversion.
          final DistributorConfig _tmpConfig = distributor.getConfig();
          if (_tmpConfig != null) {
            final Integer _tmp_5;
            if (_tmpConfig.getUseCashierPin() == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmpConfig.getUseCashierPin() ? 1 : 0;
            }
            if (_tmp_5 == null) {
              stmt.bindNull(49);
            } else {
              stmt.bindLong(49, _tmp_5);
            }
            final Integer _tmp_6;
            if (_tmpConfig.getShowOutletIconOnTada() == null) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _tmpConfig.getShowOutletIconOnTada() ? 1 : 0;
            }
            if (_tmp_6 == null) {
              stmt.bindNull(50);
            } else {
              stmt.bindLong(50, _tmp_6);
            }
            final Integer _tmp_7;
            if (_tmpConfig.getRequireBillNumber() == null) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _tmpConfig.getRequireBillNumber() ? 1 : 0;
            }
            if (_tmp_7 == null) {
              stmt.bindNull(51);
            } else {
              stmt.bindLong(51, _tmp_7);
            }
            final Integer _tmp_8;
            if (_tmpConfig.getUniqueBillNumber() == null) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _tmpConfig.getUniqueBillNumber() ? 1 : 0;
            }
            if (_tmp_8 == null) {
              stmt.bindNull(52);
            } else {
              stmt.bindLong(52, _tmp_8);
            }
          } else {
            // A null config writes four NULLs into slots 49 to 52, while the distributor's other
            // slots keep their values.
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
          }
          // The distributor currency has the same nine-field layout as the merchant currency,
          // offset by 26 slots. For example, symbol is at 53 here against 27 there, and
          // decimalSeparator is at 61 against 35.
          final PartnerInfoEntity.Currency currency_1 = distributor.getCurrency();
          if (currency_1 != null) {
            if (currency_1.getSymbol() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, currency_1.getSymbol());
            }
            if (currency_1.getName() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, currency_1.getName());
            }
            if (currency_1.getSymbolNative() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, currency_1.getSymbolNative());
            }
            if (currency_1.getDecimalDigits() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindLong(56, currency_1.getDecimalDigits());
            }
            if (currency_1.getRounding() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindLong(57, currency_1.getRounding());
            }
            if (currency_1.getCode() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, currency_1.getCode());
            }
            if (currency_1.getNamePlural() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, currency_1.getNamePlural());
            }
            if (currency_1.getThousandSeparator() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, currency_1.getThousandSeparator());
            }
            if (currency_1.getDecimalSeparator() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, currency_1.getDecimalSeparator());
            }
          } else {
            // A missing distributor currency nulls only slots 53 to 61. The config slots 49 to 52
            // were already bound above.
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
          }
        } else {
          // A null distributor writes NULL into all 26 slots, 36 to 61, which covers its config
          // and its currency as well.
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        // The visual profile takes slots 62 to 69: its id at 62 and seven display flags at 63 to
        // 69, each stored as 1, 0 or NULL.
        final PartnerInfoEntity.VisualProfile visualProfile = value.getVisualProfile();
        if (visualProfile != null) {
          if (visualProfile.getId() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindLong(62, visualProfile.getId());
          }
          // When the attributes object is null, only slots 63 to 69 are nulled. Slot 62 keeps the
          // profile id, so on read the profile comes back with that id and null attributes.
          final PartnerInfoEntity.VisualProfile.VisualAttribute _tmpValues = visualProfile.getVisualAttributes();
          if (_tmpValues != null) {
            final Integer _tmp_9;
            if (_tmpValues.getShowAdd() == null) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _tmpValues.getShowAdd() ? 1 : 0;
            }
            if (_tmp_9 == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindLong(63, _tmp_9);
            }
            final Integer _tmp_10;
            if (_tmpValues.getShowRedeem() == null) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _tmpValues.getShowRedeem() ? 1 : 0;
            }
            if (_tmp_10 == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindLong(64, _tmp_10);
            }
            final Integer _tmp_11;
            if (_tmpValues.getShowCardActivation() == null) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _tmpValues.getShowCardActivation() ? 1 : 0;
            }
            if (_tmp_11 == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindLong(65, _tmp_11);
            }
            final Integer _tmp_12;
            if (_tmpValues.getShowAddMember() == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _tmpValues.getShowAddMember() ? 1 : 0;
            }
            if (_tmp_12 == null) {
              stmt.bindNull(66);
            } else {
              stmt.bindLong(66, _tmp_12);
            }
            final Integer _tmp_13;
            if (_tmpValues.getShowRenewal() == null) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _tmpValues.getShowRenewal() ? 1 : 0;
            }
            if (_tmp_13 == null) {
              stmt.bindNull(67);
            } else {
              stmt.bindLong(67, _tmp_13);
            }
            final Integer _tmp_14;
            if (_tmpValues.getShowVirtualFranchise() == null) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _tmpValues.getShowVirtualFranchise() ? 1 : 0;
            }
            if (_tmp_14 == null) {
              stmt.bindNull(68);
            } else {
              stmt.bindLong(68, _tmp_14);
            }
            final Integer _tmp_15;
            if (_tmpValues.getShowDeliveryOrder() == null) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _tmpValues.getShowDeliveryOrder() ? 1 : 0;
            }
            if (_tmp_15 == null) {
              stmt.bindNull(69);
            } else {
              stmt.bindLong(69, _tmp_15);
            }
          } else {
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
          }
        } else {
          // A null visual profile writes NULL into all eight slots, 62 to 69.
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<PartnerInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PartnerInfoEntity` WHERE `username` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, PartnerInfoEntity value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<PartnerInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PartnerInfoEntity` SET `id` = ?,`username` = ?,`terminalType` = ?,`terminalPhone` = ?,`terminalEmail` = ?,`storeId` = ?,`qrString` = ?,`eGiftGeneration` = ?,`store_id` = ?,`store_sId` = ?,`store_location` = ?,`store_phone` = ?,`store_latitude` = ?,`store_longitude` = ?,`store_coordinate` = ?,`store_address` = ?,`store_active` = ?,`store_storeType` = ?,`store_distributorId` = ?,`merchant_id` = ?,`merchant_mId` = ?,`merchant_brand` = ?,`merchant_company` = ?,`merchant_countryCode` = ?,`merchant_active` = ?,`merchant_countryName` = ?,`merchant_currency_symbol` = ?,`merchant_currency_name` = ?,`merchant_currency_symbolNative` = ?,`merchant_currency_decimalDigits` = ?,`merchant_currency_rounding` = ?,`merchant_currency_code` = ?,`merchant_currency_namePlural` = ?,`merchant_currency_thousandSeparator` = ?,`merchant_currency_decimalSeparator` = ?,`distributor_id` = ?,`distributor_dId` = ?,`distributor_distributorType` = ?,`distributor_company` = ?,`distributor_brand` = ?,`distributor_email` = ?,`distributor_phone` = ?,`distributor_address` = ?,`distributor_active` = ?,`distributor_enablePaymentReward` = ?,`distributor_merchantId` = ?,`distributor_countryCode` = ?,`distributor_timezone` = ?,`distributor_dist_config_useCashierPin` = ?,`distributor_dist_config_showOutletIconOnTada` = ?,`distributor_dist_config_requireBillNumber` = ?,`distributor_dist_config_uniqueBillNumber` = ?,`distributor_dist_currency_symbol` = ?,`distributor_dist_currency_name` = ?,`distributor_dist_currency_symbolNative` = ?,`distributor_dist_currency_decimalDigits` = ?,`distributor_dist_currency_rounding` = ?,`distributor_dist_currency_code` = ?,`distributor_dist_currency_namePlural` = ?,`distributor_dist_currency_thousandSeparator` = ?,`distributor_dist_currency_decimalSeparator` = ?,`visual_profile_id` = ?,`visual_profile_visual_attribute_showAdd` = ?,`visual_profile_visual_attribute_showRedeem` = ?,`visual_profile_visual_attribute_showCardActivation` = ?,`visual_profile_visual_attribute_showAddMember` = ?,`visual_profile_visual_attribute_showRenewal` = ?,`visual_profile_visual_attribute_showVirtualFranchise` = ?,`visual_profile_visual_attribute_showDeliveryOrder` = ? WHERE `username` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, PartnerInfoEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getTerminalType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTerminalType());
        }
        if (value.getTerminalPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTerminalPhone());
        }
        if (value.getTerminalEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTerminalEmail());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStoreId());
        }
        if (value.getQrString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQrString());
        }
        final Integer _tmp;
        if (value.getEGiftGeneration() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEGiftGeneration() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final PartnerInfoEntity.Store store = value.getStore();
        if (store != null) {
          if (store.getId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, store.getId());
          }
          if (store.getSId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, store.getSId());
          }
          if (store.getLocation() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, store.getLocation());
          }
          if (store.getPhone() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, store.getPhone());
          }
          if (store.getLatitude() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, store.getLatitude());
          }
          if (store.getLongitude() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, store.getLongitude());
          }
          if (store.getCoordinate() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, store.getCoordinate());
          }
          if (store.getAddress() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, store.getAddress());
          }
          final Integer _tmp_1;
          if (store.getActive() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = store.getActive() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_1);
          }
          if (store.getStoreType() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, store.getStoreType());
          }
          if (store.getDistributorId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, store.getDistributorId());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final PartnerInfoEntity.Merchant merchant = value.getMerchant();
        if (merchant != null) {
          if (merchant.getId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, merchant.getId());
          }
          if (merchant.getMId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, merchant.getMId());
          }
          if (merchant.getBrand() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, merchant.getBrand());
          }
          if (merchant.getCompany() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, merchant.getCompany());
          }
          if (merchant.getCountryCode() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, merchant.getCountryCode());
          }
          final Integer _tmp_2;
          if (merchant.getActive() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = merchant.getActive() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_2);
          }
          if (merchant.getCountryName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, merchant.getCountryName());
          }
          final PartnerInfoEntity.Currency currency = merchant.getCurrency();
          if (currency != null) {
            if (currency.getSymbol() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, currency.getSymbol());
            }
            if (currency.getName() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, currency.getName());
            }
            if (currency.getSymbolNative() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, currency.getSymbolNative());
            }
            if (currency.getDecimalDigits() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindLong(30, currency.getDecimalDigits());
            }
            if (currency.getRounding() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindLong(31, currency.getRounding());
            }
            if (currency.getCode() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, currency.getCode());
            }
            if (currency.getNamePlural() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, currency.getNamePlural());
            }
            if (currency.getThousandSeparator() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, currency.getThousandSeparator());
            }
            if (currency.getDecimalSeparator() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, currency.getDecimalSeparator());
            }
          } else {
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        final PartnerInfoEntity.Distributor distributor = value.getDistributor();
        if (distributor != null) {
          if (distributor.getId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindLong(36, distributor.getId());
          }
          if (distributor.getDId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, distributor.getDId());
          }
          if (distributor.getDistributorType() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, distributor.getDistributorType());
          }
          if (distributor.getCompany() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, distributor.getCompany());
          }
          if (distributor.getBrand() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, distributor.getBrand());
          }
          if (distributor.getEmail() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, distributor.getEmail());
          }
          if (distributor.getPhone() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, distributor.getPhone());
          }
          if (distributor.getAddress() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, distributor.getAddress());
          }
          final Integer _tmp_3;
          if (distributor.getActive() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = distributor.getActive() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmp_3);
          }
          final Integer _tmp_4;
          if (distributor.getEnablePaymentReward() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = distributor.getEnablePaymentReward() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_4);
          }
          if (distributor.getMerchantId() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, distributor.getMerchantId());
          }
          if (distributor.getCountryCode() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, distributor.getCountryCode());
          }
          if (distributor.getTimezone() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, distributor.getTimezone());
          }
          final DistributorConfig _tmpConfig = distributor.getConfig();
          if (_tmpConfig != null) {
            final Integer _tmp_5;
            if (_tmpConfig.getUseCashierPin() == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmpConfig.getUseCashierPin() ? 1 : 0;
            }
            if (_tmp_5 == null) {
              stmt.bindNull(49);
            } else {
              stmt.bindLong(49, _tmp_5);
            }
            final Integer _tmp_6;
            if (_tmpConfig.getShowOutletIconOnTada() == null) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _tmpConfig.getShowOutletIconOnTada() ? 1 : 0;
            }
            if (_tmp_6 == null) {
              stmt.bindNull(50);
            } else {
              stmt.bindLong(50, _tmp_6);
            }
            final Integer _tmp_7;
            if (_tmpConfig.getRequireBillNumber() == null) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _tmpConfig.getRequireBillNumber() ? 1 : 0;
            }
            if (_tmp_7 == null) {
              stmt.bindNull(51);
            } else {
              stmt.bindLong(51, _tmp_7);
            }
            final Integer _tmp_8;
            if (_tmpConfig.getUniqueBillNumber() == null) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _tmpConfig.getUniqueBillNumber() ? 1 : 0;
            }
            if (_tmp_8 == null) {
              stmt.bindNull(52);
            } else {
              stmt.bindLong(52, _tmp_8);
            }
          } else {
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
          }
          final PartnerInfoEntity.Currency currency_1 = distributor.getCurrency();
          if (currency_1 != null) {
            if (currency_1.getSymbol() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, currency_1.getSymbol());
            }
            if (currency_1.getName() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, currency_1.getName());
            }
            if (currency_1.getSymbolNative() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, currency_1.getSymbolNative());
            }
            if (currency_1.getDecimalDigits() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindLong(56, currency_1.getDecimalDigits());
            }
            if (currency_1.getRounding() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindLong(57, currency_1.getRounding());
            }
            if (currency_1.getCode() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, currency_1.getCode());
            }
            if (currency_1.getNamePlural() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, currency_1.getNamePlural());
            }
            if (currency_1.getThousandSeparator() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, currency_1.getThousandSeparator());
            }
            if (currency_1.getDecimalSeparator() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, currency_1.getDecimalSeparator());
            }
          } else {
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
          }
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        final PartnerInfoEntity.VisualProfile visualProfile = value.getVisualProfile();
        if (visualProfile != null) {
          if (visualProfile.getId() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindLong(62, visualProfile.getId());
          }
          final PartnerInfoEntity.VisualProfile.VisualAttribute _tmpValues = visualProfile.getVisualAttributes();
          if (_tmpValues != null) {
            final Integer _tmp_9;
            if (_tmpValues.getShowAdd() == null) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _tmpValues.getShowAdd() ? 1 : 0;
            }
            if (_tmp_9 == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindLong(63, _tmp_9);
            }
            final Integer _tmp_10;
            if (_tmpValues.getShowRedeem() == null) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _tmpValues.getShowRedeem() ? 1 : 0;
            }
            if (_tmp_10 == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindLong(64, _tmp_10);
            }
            final Integer _tmp_11;
            if (_tmpValues.getShowCardActivation() == null) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _tmpValues.getShowCardActivation() ? 1 : 0;
            }
            if (_tmp_11 == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindLong(65, _tmp_11);
            }
            final Integer _tmp_12;
            if (_tmpValues.getShowAddMember() == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _tmpValues.getShowAddMember() ? 1 : 0;
            }
            if (_tmp_12 == null) {
              stmt.bindNull(66);
            } else {
              stmt.bindLong(66, _tmp_12);
            }
            final Integer _tmp_13;
            if (_tmpValues.getShowRenewal() == null) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _tmpValues.getShowRenewal() ? 1 : 0;
            }
            if (_tmp_13 == null) {
              stmt.bindNull(67);
            } else {
              stmt.bindLong(67, _tmp_13);
            }
            final Integer _tmp_14;
            if (_tmpValues.getShowVirtualFranchise() == null) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _tmpValues.getShowVirtualFranchise() ? 1 : 0;
            }
            if (_tmp_14 == null) {
              stmt.bindNull(68);
            } else {
              stmt.bindLong(68, _tmp_14);
            }
            final Integer _tmp_15;
            if (_tmpValues.getShowDeliveryOrder() == null) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _tmpValues.getShowDeliveryOrder() ? 1 : 0;
            }
            if (_tmp_15 == null) {
              stmt.bindNull(69);
            } else {
              stmt.bindLong(69, _tmp_15);
            }
          } else {
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
          }
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getUsername());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PartnerInfoEntity";
        return _query;
      }
    };
  }

  // Runs the INSERT OR REPLACE inside its own transaction on the calling thread. If the adapter
  // throws, setTransactionSuccessful is skipped and endTransaction rolls the write back. Otherwise
  // endTransaction commits it.
  @Override
  public void insert(PartnerInfoEntity entity) {
    // Throws before any transaction is opened if this thread is inside a suspending transaction,
    // so this blocking write is kept out of one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Acquires the shared statement, runs bind above for this entity, executes the insert and
      // releases the statement, all within the transaction opened just before.
      __insertionAdapterOfPartnerInfoEntity.insert(entity);
      // Reached only after the insert has returned without throwing. Reaching it is what makes
      // endTransaction commit rather than roll back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed whether the insert returned or threw.
      __db.endTransaction();
    }
  }

  // A static accessor that only reads the field and returns it. Passing a null dao throws
  // NullPointerException.
  public static RoomDatabase getDatabase(PartnerInfoDaoImpl dao) {
    return dao.__db;
  }

  // Loads one entity by username, synchronously on the calling thread. It binds the argument, runs
  // SELECT *, resolves every column index by name, then rebuilds the entity and its nested objects
  // from the first row. It returns null when no row matches. The cursor and the statement are
  // released in finally, whether mapping succeeds or throws.
  @Override
  public PartnerInfoEntity findByUsername(String username) {
    final String _sql = "SELECT * FROM PartnerInfoEntity WHERE username = ?";
    // acquire returns a pooled query object sized for one argument. It must be handed back with
    // release, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL. Because username = NULL is never true in SQL, the query then
    // matches nothing and the method returns null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on __db without a transaction opened here, so each column read sees the
    // single row the cursor already holds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, not assumed, so the order of columns in the table
      // does not matter for reading. Each lookup throws if its column is absent. All 69 lookups
      // run before moveToFirst, so a missing column fails the call even when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
      final int _cursorIndexOfTerminalPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalPhone");
      final int _cursorIndexOfTerminalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalEmail");
      // The top-level storeId column is held as _cursorIndexOfStoreFk. It is kept apart from
      // store_id just below, which feeds the nested Store's own id.
      final int _cursorIndexOfStoreFk = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfQrString = CursorUtil.getColumnIndexOrThrow(_cursor, "qrString");
      final int _cursorIndexOfEGiftGeneration = CursorUtil.getColumnIndexOrThrow(_cursor, "eGiftGeneration");
      // The numbered suffixes tell apart fields of the same name in different nested objects. For
      // ids, _Id_1 is store_id, _Id_2 is merchant_id, _Id_3 is distributor_id and _Id_4 is
      // visual_profile_id.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_sId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "store_location");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "store_phone");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "store_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "store_longitude");
      final int _cursorIndexOfCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "store_coordinate");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "store_address");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "store_active");
      final int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "store_storeType");
      final int _cursorIndexOfDistributorId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_distributorId");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_id");
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_mId");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_brand");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_company");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_countryCode");
      final int _cursorIndexOfActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_active");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_countryName");
      // These nine indices belong to the merchant currency. The distributor currency's nine start
      // at _cursorIndexOfSymbol_1, and the two sets must not be swapped when building objects
      // below.
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_name");
      final int _cursorIndexOfSymbolNative = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_symbolNative");
      final int _cursorIndexOfDecimalDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_decimalDigits");
      final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_rounding");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_code");
      final int _cursorIndexOfNamePlural = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_namePlural");
      final int _cursorIndexOfThousandSeparator = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_thousandSeparator");
      final int _cursorIndexOfDecimalSeparator = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_currency_decimalSeparator");
      final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_id");
      final int _cursorIndexOfDId = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dId");
      final int _cursorIndexOfDistributorType = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_distributorType");
      final int _cursorIndexOfCompany_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_company");
      final int _cursorIndexOfBrand_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_brand");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_email");
      final int _cursorIndexOfPhone_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_phone");
      final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_address");
      final int _cursorIndexOfActive_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_active");
      final int _cursorIndexOfEnablePaymentReward = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_enablePaymentReward");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_merchantId");
      final int _cursorIndexOfCountryCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_countryCode");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_timezone");
      // The four config indices feed the DistributorConfig test further down.
      // _cursorIndexOfShowOutletIcon points at the column ending in showOutletIconOnTada.
      final int _cursorIndexOfUseCashierPin = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_config_useCashierPin");
      final int _cursorIndexOfShowOutletIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_config_showOutletIconOnTada");
      final int _cursorIndexOfRequireBillNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_config_requireBillNumber");
      final int _cursorIndexOfUniqueBillNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_config_uniqueBillNumber");
      final int _cursorIndexOfSymbol_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_symbol");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_name");
      final int _cursorIndexOfSymbolNative_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_symbolNative");
      final int _cursorIndexOfDecimalDigits_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_decimalDigits");
      final int _cursorIndexOfRounding_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_rounding");
      final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_code");
      final int _cursorIndexOfNamePlural_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_namePlural");
      final int _cursorIndexOfThousandSeparator_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_thousandSeparator");
      final int _cursorIndexOfDecimalSeparator_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_currency_decimalSeparator");
      // The visual profile's id and its seven flag columns are resolved here. All eight take part
      // in the profile's null test below, but only the seven flags take part in the attributes
      // test.
      final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_id");
      final int _cursorIndexOfShowAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showAdd");
      final int _cursorIndexOfShowRedeem = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showRedeem");
      final int _cursorIndexOfShowCardActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showCardActivation");
      final int _cursorIndexOfShowAddMember = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showAddMember");
      final int _cursorIndexOfShowRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showRenewal");
      final int _cursorIndexOfShowVirtualFranchise = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showVirtualFranchise");
      final int _cursorIndexOfShowDeliveryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showDeliveryOrder");
      final PartnerInfoEntity _result;
      // Only the first row the cursor yields is mapped. If more rows share the username, the rest
      // are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        // isNull is checked before getInt because getInt cannot return NULL. This keeps a missing
        // id as null instead of turning it into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpUsername;
        // Text columns are read with getString directly, which yields null for a NULL column, so
        // they need no separate isNull check.
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpTerminalType;
        _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        final String _tmpTerminalPhone;
        _tmpTerminalPhone = _cursor.getString(_cursorIndexOfTerminalPhone);
        final String _tmpTerminalEmail;
        _tmpTerminalEmail = _cursor.getString(_cursorIndexOfTerminalEmail);
        final Integer _tmpStoreFk;
        // storeId uses the same isNull-then-getInt pattern as id, so a NULL foreign key stays
        // null.
        if (_cursor.isNull(_cursorIndexOfStoreFk)) {
          _tmpStoreFk = null;
        } else {
          _tmpStoreFk = _cursor.getInt(_cursorIndexOfStoreFk);
        }
        final String _tmpQrString;
        _tmpQrString = _cursor.getString(_cursorIndexOfQrString);
        final Boolean _tmpEGiftGeneration;
        final Integer _tmp;
        // The flag is first read into a nullable Integer, so that a NULL column can be told apart
        // from a stored 0.
        if (_cursor.isNull(_cursorIndexOfEGiftGeneration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEGiftGeneration);
        }
        // This reverses the 1/0 encoding: any non-zero integer reads as true, so a stored 2 also
        // comes back TRUE. A stored 0 reads as FALSE and NULL reads as null.
        _tmpEGiftGeneration = _tmp == null ? null : _tmp != 0;
        final PartnerInfoEntity.Store _tmpStore;
        // A Store is built only when at least one of its eleven columns is non-null. A store
        // saved with every field null therefore reads back as a null store, not as an empty
        // object.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSId) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCoordinate) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfStoreType) && _cursor.isNull(_cursorIndexOfDistributorId))) {
          // Inside the store branch each field is still null-checked on its own, because the group
          // test only proves that one column is non-null. For example, a row with only store_phone
          // set gives a Store whose id, active and distributorId are null.
          final Integer _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
          }
          final String _tmpSId;
          _tmpSId = _cursor.getString(_cursorIndexOfSId);
          final String _tmpLocation;
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          final String _tmpPhone;
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          final String _tmpLatitude;
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
          final String _tmpLongitude;
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
          final String _tmpCoordinate;
          _tmpCoordinate = _cursor.getString(_cursorIndexOfCoordinate);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          final Boolean _tmpActive;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfActive)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
          }
          // The store's active flag is decoded the same way as eGiftGeneration, so any non-zero
          // value reads as TRUE.
          _tmpActive = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpStoreType;
          _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
          final Integer _tmpDistributorId;
          // The store's distributorId is checked with isNull like the ids, so NULL stays null
          // rather than becoming 0.
          if (_cursor.isNull(_cursorIndexOfDistributorId)) {
            _tmpDistributorId = null;
          } else {
            _tmpDistributorId = _cursor.getInt(_cursorIndexOfDistributorId);
          }
          // The argument order here follows the column order store_id to store_distributorId. It
          // must match the Store constructor's parameter order.
          _tmpStore = new PartnerInfoEntity.Store(_tmpId_1,_tmpSId,_tmpLocation,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpCoordinate,_tmpAddress,_tmpActive,_tmpStoreType,_tmpDistributorId);
        }  else  {
          _tmpStore = null;
        }
        final PartnerInfoEntity.Merchant _tmpMerchant;
        // The merchant test covers its own seven columns and also the nine currency columns. So a
        // row with only merchant currency data still yields a Merchant, with null fields of its
        // own and a non-null Currency.
        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMId) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfCompany) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfActive_1) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSymbolNative) && _cursor.isNull(_cursorIndexOfDecimalDigits) && _cursor.isNull(_cursorIndexOfRounding) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfNamePlural) && _cursor.isNull(_cursorIndexOfThousandSeparator) && _cursor.isNull(_cursorIndexOfDecimalSeparator))) {
          final Integer _tmpId_2;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
          }
          final String _tmpMId;
          _tmpMId = _cursor.getString(_cursorIndexOfMId);
          final String _tmpBrand;
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
          final String _tmpCompany;
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
          final String _tmpCountryCode;
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
          final Boolean _tmpActive_1;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfActive_1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive_1);
          }
          // The merchant's active flag is decoded with the same non-zero rule as the store's.
          _tmpActive_1 = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpCountryName;
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
          final PartnerInfoEntity.Currency _tmpCurrency;
          // The currency gets its own, narrower test on just its nine columns. A merchant with
          // data only in its own columns therefore comes back with a null currency.
          if (! (_cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSymbolNative) && _cursor.isNull(_cursorIndexOfDecimalDigits) && _cursor.isNull(_cursorIndexOfRounding) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfNamePlural) && _cursor.isNull(_cursorIndexOfThousandSeparator) && _cursor.isNull(_cursorIndexOfDecimalSeparator))) {
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSymbolNative;
            _tmpSymbolNative = _cursor.getString(_cursorIndexOfSymbolNative);
            final Integer _tmpDecimalDigits;
            // decimalDigits and rounding are the only currency fields read with getInt, after an
            // isNull check. The other seven come through getString.
            if (_cursor.isNull(_cursorIndexOfDecimalDigits)) {
              _tmpDecimalDigits = null;
            } else {
              _tmpDecimalDigits = _cursor.getInt(_cursorIndexOfDecimalDigits);
            }
            final Integer _tmpRounding;
            if (_cursor.isNull(_cursorIndexOfRounding)) {
              _tmpRounding = null;
            } else {
              _tmpRounding = _cursor.getInt(_cursorIndexOfRounding);
            }
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpNamePlural;
            _tmpNamePlural = _cursor.getString(_cursorIndexOfNamePlural);
            final String _tmpThousandSeparator;
            _tmpThousandSeparator = _cursor.getString(_cursorIndexOfThousandSeparator);
            final String _tmpDecimalSeparator;
            _tmpDecimalSeparator = _cursor.getString(_cursorIndexOfDecimalSeparator);
            // The argument order must match the Currency constructor's parameters: symbol, name,
            // symbolNative, decimalDigits, rounding, code, namePlural, thousandSeparator,
            // decimalSeparator. This is the same as the column order. Swapping two String
            // arguments would still compile and would silently mix up fields.
            _tmpCurrency = new PartnerInfoEntity.Currency(_tmpSymbol,_tmpName,_tmpSymbolNative,_tmpDecimalDigits,_tmpRounding,_tmpCode,_tmpNamePlural,_tmpThousandSeparator,_tmpDecimalSeparator);
          }  else  {
            _tmpCurrency = null;
          }
          // The Merchant is built from its seven own values plus the currency resolved just above,
          // which may be null.
          _tmpMerchant = new PartnerInfoEntity.Merchant(_tmpId_2,_tmpMId,_tmpBrand,_tmpCompany,_tmpCountryCode,_tmpActive_1,_tmpCountryName,_tmpCurrency);
        }  else  {
          _tmpMerchant = null;
        }
        final PartnerInfoEntity.Distributor _tmpDistributor;
        // All 26 distributor columns are tested, including config and currency. Any non-null value
        // among them produces a Distributor.
        if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfDId) && _cursor.isNull(_cursorIndexOfDistributorType) && _cursor.isNull(_cursorIndexOfCompany_1) && _cursor.isNull(_cursorIndexOfBrand_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone_1) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfActive_2) && _cursor.isNull(_cursorIndexOfEnablePaymentReward) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfUseCashierPin) && _cursor.isNull(_cursorIndexOfShowOutletIcon) && _cursor.isNull(_cursorIndexOfRequireBillNumber) && _cursor.isNull(_cursorIndexOfUniqueBillNumber) && _cursor.isNull(_cursorIndexOfSymbol_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSymbolNative_1) && _cursor.isNull(_cursorIndexOfDecimalDigits_1) && _cursor.isNull(_cursorIndexOfRounding_1) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfNamePlural_1) && _cursor.isNull(_cursorIndexOfThousandSeparator_1) && _cursor.isNull(_cursorIndexOfDecimalSeparator_1))) {
          // As with the store, each distributor field is null-checked on its own, since the group
          // test only shows that one of its 26 columns holds a value.
          final Integer _tmpId_3;
          if (_cursor.isNull(_cursorIndexOfId_3)) {
            _tmpId_3 = null;
          } else {
            _tmpId_3 = _cursor.getInt(_cursorIndexOfId_3);
          }
          final String _tmpDId;
          _tmpDId = _cursor.getString(_cursorIndexOfDId);
          final String _tmpDistributorType;
          _tmpDistributorType = _cursor.getString(_cursorIndexOfDistributorType);
          final String _tmpCompany_1;
          _tmpCompany_1 = _cursor.getString(_cursorIndexOfCompany_1);
          final String _tmpBrand_1;
          _tmpBrand_1 = _cursor.getString(_cursorIndexOfBrand_1);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final String _tmpPhone_1;
          _tmpPhone_1 = _cursor.getString(_cursorIndexOfPhone_1);
          final String _tmpAddress_1;
          _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
          final Boolean _tmpActive_2;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfActive_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive_2);
          }
          _tmpActive_2 = _tmp_3 == null ? null : _tmp_3 != 0;
          final Boolean _tmpEnablePaymentReward;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEnablePaymentReward)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfEnablePaymentReward);
          }
          // enablePaymentReward follows the same non-zero rule: 0 is FALSE, any other integer is
          // TRUE and NULL is null.
          _tmpEnablePaymentReward = _tmp_4 == null ? null : _tmp_4 != 0;
          final Integer _tmpMerchantId;
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpMerchantId = null;
          } else {
            // The distributor's merchantId is read with getInt after an isNull check,
            // independently of the merchant read above.
            _tmpMerchantId = _cursor.getInt(_cursorIndexOfMerchantId);
          }
          final String _tmpCountryCode_1;
          _tmpCountryCode_1 = _cursor.getString(_cursorIndexOfCountryCode_1);
          final String _tmpTimezone;
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
          final DistributorConfig _tmpConfig;
          // The config test looks only at its four flag columns. A distributor that has other data
          // but no config flags comes back with a null config.
          if (!(_cursor.isNull(_cursorIndexOfUseCashierPin) && _cursor.isNull(_cursorIndexOfShowOutletIcon) && _cursor.isNull(_cursorIndexOfRequireBillNumber) && _cursor.isNull(_cursorIndexOfUniqueBillNumber))) {
            final Boolean _tmpUseCashierPin;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUseCashierPin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfUseCashierPin);
            }
            _tmpUseCashierPin = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpShowOutletIcon;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfShowOutletIcon)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfShowOutletIcon);
            }
            _tmpShowOutletIcon = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpRequireBillNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRequireBillNumber)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfRequireBillNumber);
            }
            _tmpRequireBillNumber = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpUniqueBillNumber;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUniqueBillNumber)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfUniqueBillNumber);
            }
            _tmpUniqueBillNumber = _tmp_8 == null ? null : _tmp_8 != 0;
            // DistributorConfig takes the four flags in column order: useCashierPin,
            // showOutletIcon, requireBillNumber, uniqueBillNumber. Because all four are Boolean, a
            // wrong order would compile without complaint.
            _tmpConfig = new DistributorConfig(_tmpUseCashierPin,_tmpShowOutletIcon,_tmpRequireBillNumber,_tmpUniqueBillNumber);
          }  else  {
            _tmpConfig = null;
          }
          final PartnerInfoEntity.Currency _tmpCurrency_1;
          // The distributor currency is tested on its own nine columns, separately from the
          // merchant currency, so either currency can be null while the other is present.
          if (! (_cursor.isNull(_cursorIndexOfSymbol_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSymbolNative_1) && _cursor.isNull(_cursorIndexOfDecimalDigits_1) && _cursor.isNull(_cursorIndexOfRounding_1) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfNamePlural_1) && _cursor.isNull(_cursorIndexOfThousandSeparator_1) && _cursor.isNull(_cursorIndexOfDecimalSeparator_1))) {
            final String _tmpSymbol_1;
            _tmpSymbol_1 = _cursor.getString(_cursorIndexOfSymbol_1);
            final String _tmpName_1;
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
            final String _tmpSymbolNative_1;
            _tmpSymbolNative_1 = _cursor.getString(_cursorIndexOfSymbolNative_1);
            final Integer _tmpDecimalDigits_1;
            if (_cursor.isNull(_cursorIndexOfDecimalDigits_1)) {
              _tmpDecimalDigits_1 = null;
            } else {
              _tmpDecimalDigits_1 = _cursor.getInt(_cursorIndexOfDecimalDigits_1);
            }
            final Integer _tmpRounding_1;
            if (_cursor.isNull(_cursorIndexOfRounding_1)) {
              _tmpRounding_1 = null;
            } else {
              _tmpRounding_1 = _cursor.getInt(_cursorIndexOfRounding_1);
            }
            final String _tmpCode_1;
            _tmpCode_1 = _cursor.getString(_cursorIndexOfCode_1);
            final String _tmpNamePlural_1;
            _tmpNamePlural_1 = _cursor.getString(_cursorIndexOfNamePlural_1);
            final String _tmpThousandSeparator_1;
            _tmpThousandSeparator_1 = _cursor.getString(_cursorIndexOfThousandSeparator_1);
            final String _tmpDecimalSeparator_1;
            _tmpDecimalSeparator_1 = _cursor.getString(_cursorIndexOfDecimalSeparator_1);
            // Only the values with the _1 suffix are used here. Passing the merchant currency
            // values instead would compile, because every type matches.
            _tmpCurrency_1 = new PartnerInfoEntity.Currency(_tmpSymbol_1,_tmpName_1,_tmpSymbolNative_1,_tmpDecimalDigits_1,_tmpRounding_1,_tmpCode_1,_tmpNamePlural_1,_tmpThousandSeparator_1,_tmpDecimalSeparator_1);
          }  else  {
            _tmpCurrency_1 = null;
          }
          // The Distributor takes fifteen arguments: its thirteen own values in column order, then
          // the config, then the currency, and either of the last two may be null.
          _tmpDistributor = new PartnerInfoEntity.Distributor(_tmpId_3,_tmpDId,_tmpDistributorType,_tmpCompany_1,_tmpBrand_1,_tmpEmail,_tmpPhone_1,_tmpAddress_1,_tmpActive_2,_tmpEnablePaymentReward,_tmpMerchantId,_tmpCountryCode_1,_tmpTimezone,_tmpConfig,_tmpCurrency_1);
        }  else  {
          _tmpDistributor = null;
        }
        final PartnerInfoEntity.VisualProfile _tmpVisualProfile;
        // The profile test includes the id and the seven flags. A row with only visual_profile_id
        // set yields a VisualProfile whose attributes are null, because the inner test below
        // fails.
        if (! (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfShowAdd) && _cursor.isNull(_cursorIndexOfShowRedeem) && _cursor.isNull(_cursorIndexOfShowCardActivation) && _cursor.isNull(_cursorIndexOfShowAddMember) && _cursor.isNull(_cursorIndexOfShowRenewal) && _cursor.isNull(_cursorIndexOfShowVirtualFranchise) && _cursor.isNull(_cursorIndexOfShowDeliveryOrder))) {
          final Integer _tmpId_4;
          if (_cursor.isNull(_cursorIndexOfId_4)) {
            _tmpId_4 = null;
          } else {
            _tmpId_4 = _cursor.getInt(_cursorIndexOfId_4);
          }
          final PartnerInfoEntity.VisualProfile.VisualAttribute _tmpValues;
          // The attributes test leaves out the profile id, so the id alone never creates a
          // VisualAttribute.
          if (! (_cursor.isNull(_cursorIndexOfShowAdd) && _cursor.isNull(_cursorIndexOfShowRedeem) && _cursor.isNull(_cursorIndexOfShowCardActivation) && _cursor.isNull(_cursorIndexOfShowAddMember) && _cursor.isNull(_cursorIndexOfShowRenewal) && _cursor.isNull(_cursorIndexOfShowVirtualFranchise) && _cursor.isNull(_cursorIndexOfShowDeliveryOrder))) {
            final Boolean _tmpShowAdd;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfShowAdd)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfShowAdd);
            }
            // Each display flag is decoded with the non-zero rule, so 1 or any other non-zero
            // value is TRUE, 0 is FALSE and NULL is null.
            _tmpShowAdd = _tmp_9 == null ? null : _tmp_9 != 0;
            final Boolean _tmpShowRedeem;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfShowRedeem)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfShowRedeem);
            }
            _tmpShowRedeem = _tmp_10 == null ? null : _tmp_10 != 0;
            final Boolean _tmpShowCardActivation;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfShowCardActivation)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfShowCardActivation);
            }
            _tmpShowCardActivation = _tmp_11 == null ? null : _tmp_11 != 0;
            final Boolean _tmpShowAddMember;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfShowAddMember)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfShowAddMember);
            }
            _tmpShowAddMember = _tmp_12 == null ? null : _tmp_12 != 0;
            final Boolean _tmpShowRenewal;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfShowRenewal)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfShowRenewal);
            }
            _tmpShowRenewal = _tmp_13 == null ? null : _tmp_13 != 0;
            final Boolean _tmpShowVirtualFranchise;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfShowVirtualFranchise)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfShowVirtualFranchise);
            }
            _tmpShowVirtualFranchise = _tmp_14 == null ? null : _tmp_14 != 0;
            final Boolean _tmpShowDeliveryOrder;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfShowDeliveryOrder)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfShowDeliveryOrder);
            }
            _tmpShowDeliveryOrder = _tmp_15 == null ? null : _tmp_15 != 0;
            // VisualAttribute takes seven Boolean flags, in column order from showAdd to
            // showDeliveryOrder. Since every argument has the same type, only this order keeps
            // each flag in its place.
            _tmpValues = new PartnerInfoEntity.VisualProfile.VisualAttribute(_tmpShowAdd,_tmpShowRedeem,_tmpShowCardActivation,_tmpShowAddMember,_tmpShowRenewal,_tmpShowVirtualFranchise,_tmpShowDeliveryOrder);
          }  else  {
            _tmpValues = null;
          }
          // The profile pairs its id with the attributes resolved above, which may be null.
          _tmpVisualProfile = new PartnerInfoEntity.VisualProfile(_tmpId_4,_tmpValues);
        }  else  {
          _tmpVisualProfile = null;
        }
        // The PartnerInfoEntity constructor order differs from the column order. After storeFk
        // come the four nested objects, and qrString and eGiftGeneration go last even though their
        // columns are 7 and 8. It takes twelve arguments in all.
        _result = new PartnerInfoEntity(_tmpId,_tmpUsername,_tmpTerminalType,_tmpTerminalPhone,_tmpTerminalEmail,_tmpStoreFk,_tmpStore,_tmpMerchant,_tmpDistributor,_tmpVisualProfile,_tmpQrString,_tmpEGiftGeneration);
      } else {
        // With no matching row, the method returns null rather than throwing, so callers must
        // handle a null result.
        _result = null;
      }
      // The return value is fully built from values copied out of the cursor, so it stays usable
      // after the cursor is closed in finally.
      return _result;
    } finally {
      // The cursor is closed first, then release returns the query object to the pool. After that,
      // the statement must not be bound or read again.
      _cursor.close();
      _statement.release();
    }
  }

  // The row of the given username, observed: the loader runs again whenever the table changes.
  @Override
  public LiveData<PartnerInfoEntity> getPartnerInfo(String username) {
    // The statement is acquired and bound here but not released in this method. It is passed on to
    // TerminalDetailLoader together with this DAO.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PartnerInfoEntity WHERE username = ?", 1);
    // A null username binds NULL and so matches no row, just as in findByUsername.
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    // The table array names the table whose changes trigger reloading, and the false argument
    // means the query is not wrapped in a transaction. Each call creates a new LiveData with its
    // own statement, so repeated calls do not share one query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PartnerInfoEntity"}, false,
        new TerminalDetailLoader(this, _statement));
  }
}

