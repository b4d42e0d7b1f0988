package app.data.local.dao;

import android.database.Cursor;

import app.model.transaction.PartnerInfoEntity;

import com.eldarel.partner.datasource.remote.models.DistributorConfig;

import p.a.a.b.h;

import q.a0.a.f.f;
import q.y.b;
import q.y.c;
import q.y.i;
import q.y.k;
import q.y.n;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnerInfoDaoImpl implements PartnerInfoDao {
  // Database handle shared by every statement built in the constructor. It is set once and also
  // exposed through getDatabase.
  public final i __db;

  // This is the only statement object the class keeps a reference to, and insert() is its only
  // user here.
  public final c<PartnerInfoEntity> __insertionAdapterOfPartnerInfoEntity;

  public PartnerInfoDaoImpl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfPartnerInfoEntity = new c<PartnerInfoEntity>(__db) {
      @Override
      public String b() {
        // The 69 columns match the 69 placeholders one to one, so placeholder n is bind index n in
        // a() below. Nested objects are stored flat under prefixed columns: store_ for Store2,
        // merchant_ and merchant_currency_ for Merchant2 and its currency, distributor_,
        // distributor_dist_config_ and distributor_dist_currency_ for Distributor2, and
        // visual_profile_ for FeatureFlags. Adding, removing or reordering a column here means
        // shifting every bind index after it. With OR REPLACE, a row that clashes on a unique or
        // primary key is deleted and the new one is inserted in its place.
        return "INSERT OR REPLACE INTO `PartnerInfoEntity` (`id`,`username`,`terminalType`,`terminalPhone`,`terminalEmail`,`storeId`,`qrString`,`eGiftGeneration`,`store_id`,`store_sId`,`store_location`,`store_phone`,`store_latitude`,`store_longitude`,`store_coordinate`,`store_address`,`store_active`,`store_storeType`,`store_distributorId`,`merchant_id`,`merchant_mId`,`merchant_brand`,`merchant_company`,`merchant_countryCode`,`merchant_active`,`merchant_countryName`,`merchant_currency_symbol`,`merchant_currency_name`,`merchant_currency_symbolNative`,`merchant_currency_decimalDigits`,`merchant_currency_rounding`,`merchant_currency_code`,`merchant_currency_namePlural`,`merchant_currency_thousandSeparator`,`merchant_currency_decimalSeparator`,`distributor_id`,`distributor_dId`,`distributor_distributorType`,`distributor_company`,`distributor_brand`,`distributor_email`,`distributor_phone`,`distributor_address`,`distributor_active`,`distributor_enablePaymentReward`,`distributor_merchantId`,`distributor_countryCode`,`distributor_timezone`,`distributor_dist_config_useCashierPin`,`distributor_dist_config_showOutletIconOnTada`,`distributor_dist_config_requireBillNumber`,`distributor_dist_config_uniqueBillNumber`,`distributor_dist_currency_symbol`,`distributor_dist_currency_name`,`distributor_dist_currency_symbolNative`,`distributor_dist_currency_decimalDigits`,`distributor_dist_currency_rounding`,`distributor_dist_currency_code`,`distributor_dist_currency_namePlural`,`distributor_dist_currency_thousandSeparator`,`distributor_dist_currency_decimalSeparator`,`visual_profile_id`,`visual_profile_visual_attribute_showAdd`,`visual_profile_visual_attribute_showRedeem`,`visual_profile_visual_attribute_showCardActivation`,`visual_profile_visual_attribute_showAddMember`,`visual_profile_visual_attribute_showRenewal`,`visual_profile_visual_attribute_showVirtualFranchise`,`visual_profile_visual_attribute_showDeliveryOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every slot from 1 to 69 is bound on every path, either with a value or with NULL. A null
      // nested object nulls its whole block of slots. No index is ever left unbound.
      @Override
      public void a(f stmt, PartnerInfoEntity value) {
        // A null id is stored as SQL NULL rather than 0, so a missing id stays distinguishable
        // from id 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        if (value.terminalType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.terminalType);
        }
        if (value.terminalPhone == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.terminalPhone);
        }
        if (value.terminalEmail == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.terminalEmail);
        }
        // storeFk goes to the top-level column "storeId" (slot 6). This is a separate column from
        // store_id (slot 9), which holds the embedded store's own id.
        if (value.storeFk == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.storeFk);
        }
        if (value.qrString == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.qrString);
        }
        // A Boolean keeps three states in the column: true becomes 1, false becomes 0, and null
        // becomes SQL NULL. findByUsername reads it back the same way, so false and null do not
        // merge.
        final Integer _tmp;
        if (value.eGiftGeneration == null) {
          _tmp = null;
        } else {
          _tmp = value.eGiftGeneration ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // The store occupies slots 9 to 19, which is 11 columns. A null store writes all eleven as
        // NULL. On read, that is indistinguishable from a non-null Store2 whose fields are all
        // null, and both come back as a null store.
        final PartnerInfoEntity.Store2 store = value.store;
        if (store != null) {
          if (store.id == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, store.id);
          }
          if (store.sId == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, store.sId);
          }
          if (store.location == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, store.location);
          }
          if (store.phone == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, store.phone);
          }
          if (store.latitude == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, store.latitude);
          }
          if (store.longitude == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, store.longitude);
          }
          if (store.coordinate == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, store.coordinate);
          }
          if (store.address == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, store.address);
          }
          final Integer _tmp_1;
          if (store.active == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = store.active ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_1);
          }
          if (store.storeType == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, store.storeType);
          }
          if (store.distributorId == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, store.distributorId);
          }
        } else {
          // These must cover exactly slots 9 to 19, the same range as the non-null branch.
          // Otherwise the count of bound slots would differ between the two branches.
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
        // The merchant occupies slots 20 to 35: its own seven fields in 20 to 26, then its
        // currency in 27 to 35.
        final PartnerInfoEntity.Merchant2 merchant = value.merchant;
        if (merchant != null) {
          if (merchant.id == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, merchant.id);
          }
          if (merchant.mId == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, merchant.mId);
          }
          if (merchant.brand == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, merchant.brand);
          }
          if (merchant.company == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, merchant.company);
          }
          if (merchant.countryCode == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, merchant.countryCode);
          }
          final Integer _tmp_2;
          if (merchant.active == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = merchant.active ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_2);
          }
          if (merchant.countryName == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, merchant.countryName);
          }
          // A merchant without a currency binds NULL to the nine currency slots 27 to 35 and still
          // binds its own fields.
          final PartnerInfoEntity.Currency2 currency = merchant.currency;
          if (currency != null) {
            if (currency.symbol == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, currency.symbol);
            }
            if (currency.name == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, currency.name);
            }
            if (currency.symbolNative == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, currency.symbolNative);
            }
            if (currency.decimalDigits == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindLong(30, currency.decimalDigits);
            }
            if (currency.rounding == null) {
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
          // Sixteen slots: the merchant's seven fields plus the nine currency slots. When the
          // merchant is null, its currency cannot be reached, so both blocks are nulled together.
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
        // The distributor occupies slots 36 to 61, which is 26 columns. Its own fields are in 36
        // to 48, its config in 49 to 52 and its currency in 53 to 61.
        final PartnerInfoEntity.Distributor2 distributor = value.distributor;
        if (distributor != null) {
          if (distributor.id == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindLong(36, distributor.id);
          }
          if (distributor.dId == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, distributor.dId);
          }
          if (distributor.distributorType == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, distributor.distributorType);
          }
          if (distributor.company == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, distributor.company);
          }
          if (distributor.brand == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, distributor.brand);
          }
          if (distributor.email == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, distributor.email);
          }
          if (distributor.phone == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, distributor.phone);
          }
          if (distributor.address == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, distributor.address);
          }
          final Integer _tmp_3;
          if (distributor.active == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = distributor.active ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmp_3);
          }
          final Integer _tmp_4;
          if (distributor.enablePaymentReward == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = distributor.enablePaymentReward ? 1 : 0;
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
          // The four config flags fill slots 49 to 52. The getter getShowOutletIcon is written to
          // the column distributor_dist_config_showOutletIconOnTada. The names differ, so renaming
          // either side has to keep this pairing and the matching read in findByUsername.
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
            if (_tmpConfig.getShowOutletIcon() == null) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _tmpConfig.getShowOutletIcon() ? 1 : 0;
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
            // A null config nulls only its four flag slots. The distributor's other fields and its
            // currency are still bound.
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
          }
          // The distributor's currency has the same nine-field layout as the merchant's but is
          // stored in its own columns, 53 to 61. The two currencies never share storage.
          final PartnerInfoEntity.Currency2 currency_1 = distributor.getCurrency();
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
          // Twenty-six slots, 36 to 61. A null distributor also nulls its config and currency
          // blocks.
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
        // The visual profile occupies slots 62 to 69: the id in 62, then seven flags in 63 to 69.
        final PartnerInfoEntity.FeatureFlags visualProfile = value.visualProfile;
        if (visualProfile != null) {
          if (visualProfile.id == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindLong(62, visualProfile.id);
          }
          // With values missing, only the seven flag slots are nulled and the profile id in slot
          // 62 is kept.
          final PartnerInfoEntity.FeatureFlags.FeatureFlagValues _tmpValues = visualProfile.values;
          if (_tmpValues != null) {
            final Integer _tmp_9;
            if (_tmpValues.showAdd == null) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _tmpValues.showAdd ? 1 : 0;
            }
            if (_tmp_9 == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindLong(63, _tmp_9);
            }
            final Integer _tmp_10;
            if (_tmpValues.showRedeem == null) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _tmpValues.showRedeem ? 1 : 0;
            }
            if (_tmp_10 == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindLong(64, _tmp_10);
            }
            final Integer _tmp_11;
            if (_tmpValues.showCardActivation == null) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _tmpValues.showCardActivation ? 1 : 0;
            }
            if (_tmp_11 == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindLong(65, _tmp_11);
            }
            final Integer _tmp_12;
            if (_tmpValues.showAddMember == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _tmpValues.showAddMember ? 1 : 0;
            }
            if (_tmp_12 == null) {
              stmt.bindNull(66);
            } else {
              stmt.bindLong(66, _tmp_12);
            }
            final Integer _tmp_13;
            if (_tmpValues.showRenewal == null) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _tmpValues.showRenewal ? 1 : 0;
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
          // Eight slots, 62 to 69: the profile id and all seven flags.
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
    new b<PartnerInfoEntity>(__db) {
      @Override
      public String b() {
        return "DELETE FROM `PartnerInfoEntity` WHERE `username` = ?";
      }

      public void a(f stmt, PartnerInfoEntity value) {
        if (value.username == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.username);
        }
      }
    };
    new b<PartnerInfoEntity>(__db) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `PartnerInfoEntity` SET `id` = ?,`username` = ?,`terminalType` = ?,`terminalPhone` = ?,`terminalEmail` = ?,`storeId` = ?,`qrString` = ?,`eGiftGeneration` = ?,`store_id` = ?,`store_sId` = ?,`store_location` = ?,`store_phone` = ?,`store_latitude` = ?,`store_longitude` = ?,`store_coordinate` = ?,`store_address` = ?,`store_active` = ?,`store_storeType` = ?,`store_distributorId` = ?,`merchant_id` = ?,`merchant_mId` = ?,`merchant_brand` = ?,`merchant_company` = ?,`merchant_countryCode` = ?,`merchant_active` = ?,`merchant_countryName` = ?,`merchant_currency_symbol` = ?,`merchant_currency_name` = ?,`merchant_currency_symbolNative` = ?,`merchant_currency_decimalDigits` = ?,`merchant_currency_rounding` = ?,`merchant_currency_code` = ?,`merchant_currency_namePlural` = ?,`merchant_currency_thousandSeparator` = ?,`merchant_currency_decimalSeparator` = ?,`distributor_id` = ?,`distributor_dId` = ?,`distributor_distributorType` = ?,`distributor_company` = ?,`distributor_brand` = ?,`distributor_email` = ?,`distributor_phone` = ?,`distributor_address` = ?,`distributor_active` = ?,`distributor_enablePaymentReward` = ?,`distributor_merchantId` = ?,`distributor_countryCode` = ?,`distributor_timezone` = ?,`distributor_dist_config_useCashierPin` = ?,`distributor_dist_config_showOutletIconOnTada` = ?,`distributor_dist_config_requireBillNumber` = ?,`distributor_dist_config_uniqueBillNumber` = ?,`distributor_dist_currency_symbol` = ?,`distributor_dist_currency_name` = ?,`distributor_dist_currency_symbolNative` = ?,`distributor_dist_currency_decimalDigits` = ?,`distributor_dist_currency_rounding` = ?,`distributor_dist_currency_code` = ?,`distributor_dist_currency_namePlural` = ?,`distributor_dist_currency_thousandSeparator` = ?,`distributor_dist_currency_decimalSeparator` = ?,`visual_profile_id` = ?,`visual_profile_visual_attribute_showAdd` = ?,`visual_profile_visual_attribute_showRedeem` = ?,`visual_profile_visual_attribute_showCardActivation` = ?,`visual_profile_visual_attribute_showAddMember` = ?,`visual_profile_visual_attribute_showRenewal` = ?,`visual_profile_visual_attribute_showVirtualFranchise` = ?,`visual_profile_visual_attribute_showDeliveryOrder` = ? WHERE `username` = ?";
      }

      public void a(f stmt, PartnerInfoEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        if (value.terminalType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.terminalType);
        }
        if (value.terminalPhone == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.terminalPhone);
        }
        if (value.terminalEmail == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.terminalEmail);
        }
        if (value.storeFk == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.storeFk);
        }
        if (value.qrString == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.qrString);
        }
        final Integer _tmp;
        if (value.eGiftGeneration == null) {
          _tmp = null;
        } else {
          _tmp = value.eGiftGeneration ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final PartnerInfoEntity.Store2 store = value.store;
        if (store != null) {
          if (store.id == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, store.id);
          }
          if (store.sId == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, store.sId);
          }
          if (store.location == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, store.location);
          }
          if (store.phone == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, store.phone);
          }
          if (store.latitude == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, store.latitude);
          }
          if (store.longitude == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, store.longitude);
          }
          if (store.coordinate == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, store.coordinate);
          }
          if (store.address == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, store.address);
          }
          final Integer _tmp_1;
          if (store.active == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = store.active ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_1);
          }
          if (store.storeType == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, store.storeType);
          }
          if (store.distributorId == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, store.distributorId);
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
        final PartnerInfoEntity.Merchant2 merchant = value.merchant;
        if (merchant != null) {
          if (merchant.id == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, merchant.id);
          }
          if (merchant.mId == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, merchant.mId);
          }
          if (merchant.brand == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, merchant.brand);
          }
          if (merchant.company == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, merchant.company);
          }
          if (merchant.countryCode == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, merchant.countryCode);
          }
          final Integer _tmp_2;
          if (merchant.active == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = merchant.active ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_2);
          }
          if (merchant.countryName == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, merchant.countryName);
          }
          final PartnerInfoEntity.Currency2 currency = merchant.currency;
          if (currency != null) {
            if (currency.symbol == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, currency.symbol);
            }
            if (currency.name == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, currency.name);
            }
            if (currency.symbolNative == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, currency.symbolNative);
            }
            if (currency.decimalDigits == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindLong(30, currency.decimalDigits);
            }
            if (currency.rounding == null) {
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
        final PartnerInfoEntity.Distributor2 distributor = value.distributor;
        if (distributor != null) {
          if (distributor.id == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindLong(36, distributor.id);
          }
          if (distributor.dId == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, distributor.dId);
          }
          if (distributor.distributorType == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, distributor.distributorType);
          }
          if (distributor.company == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, distributor.company);
          }
          if (distributor.brand == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, distributor.brand);
          }
          if (distributor.email == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, distributor.email);
          }
          if (distributor.phone == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, distributor.phone);
          }
          if (distributor.address == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, distributor.address);
          }
          final Integer _tmp_3;
          if (distributor.active == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = distributor.active ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmp_3);
          }
          final Integer _tmp_4;
          if (distributor.enablePaymentReward == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = distributor.enablePaymentReward ? 1 : 0;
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
            if (_tmpConfig.getShowOutletIcon() == null) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _tmpConfig.getShowOutletIcon() ? 1 : 0;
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
          final PartnerInfoEntity.Currency2 currency_1 = distributor.getCurrency();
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
        final PartnerInfoEntity.FeatureFlags visualProfile = value.visualProfile;
        if (visualProfile != null) {
          if (visualProfile.id == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindLong(62, visualProfile.id);
          }
          final PartnerInfoEntity.FeatureFlags.FeatureFlagValues _tmpValues = visualProfile.values;
          if (_tmpValues != null) {
            final Integer _tmp_9;
            if (_tmpValues.showAdd == null) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _tmpValues.showAdd ? 1 : 0;
            }
            if (_tmp_9 == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindLong(63, _tmp_9);
            }
            final Integer _tmp_10;
            if (_tmpValues.showRedeem == null) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _tmpValues.showRedeem ? 1 : 0;
            }
            if (_tmp_10 == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindLong(64, _tmp_10);
            }
            final Integer _tmp_11;
            if (_tmpValues.showCardActivation == null) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _tmpValues.showCardActivation ? 1 : 0;
            }
            if (_tmp_11 == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindLong(65, _tmp_11);
            }
            final Integer _tmp_12;
            if (_tmpValues.showAddMember == null) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _tmpValues.showAddMember ? 1 : 0;
            }
            if (_tmp_12 == null) {
              stmt.bindNull(66);
            } else {
              stmt.bindLong(66, _tmp_12);
            }
            final Integer _tmp_13;
            if (_tmpValues.showRenewal == null) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _tmpValues.showRenewal ? 1 : 0;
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
        if (value.username == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.username);
        }
      }
    };
    new n(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM PartnerInfoEntity";
        return _query;
      }
    };
  }

  // Writes one entity through the insertion adapter, with REPLACE semantics on a key clash.
  @Override
  public void insert(PartnerInfoEntity entity) {
    __db.b();
    __db.c();
    try {
      // __db.i() runs only if this call returns normally. If the adapter throws, control goes
      // straight to the finally block and i() is skipped.
      __insertionAdapterOfPartnerInfoEntity.a(entity);
      __db.i();
    } finally {
      // Runs on every exit, including when binding or executing the insert throws, so the c() call
      // above is always paired with this one.
      __db.f();
    }
  }

  // Static accessor for the handle, for callers that hold a dao but not the database.
  public static i getDatabase(PartnerInfoDaoImpl dao) {
    return dao.__db;
  }

  // Returns the first row whose username equals the argument, or null when none matches. A null
  // username is bound as NULL. In SQL, "username = NULL" is never true, so a null argument always
  // yields null.
  @Override
  public PartnerInfoEntity findByUsername(String username) {
    final String _sql = "SELECT * FROM PartnerInfoEntity WHERE username = ?";
    // The 1 matches the single placeholder in _sql, and the one bind below fills it.
    final k _statement = k.a(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.b();
    final Cursor _cursor = q.y.r.b.a(__db, _statement, false, null);
    try {
      // Each index is looked up from the column name rather than taken from the position in SELECT
      // *. Note that storeFk is read from "storeId", not from "store_id".
      final int _cursorIndexOfId = h.b(_cursor, "id");
      final int _cursorIndexOfUsername = h.b(_cursor, "username");
      final int _cursorIndexOfTerminalType = h.b(_cursor, "terminalType");
      final int _cursorIndexOfTerminalPhone = h.b(_cursor, "terminalPhone");
      final int _cursorIndexOfTerminalEmail = h.b(_cursor, "terminalEmail");
      final int _cursorIndexOfStoreFk = h.b(_cursor, "storeId");
      final int _cursorIndexOfQrString = h.b(_cursor, "qrString");
      final int _cursorIndexOfEGiftGeneration = h.b(_cursor, "eGiftGeneration");
      final int _cursorIndexOfId_1 = h.b(_cursor, "store_id");
      final int _cursorIndexOfSId = h.b(_cursor, "store_sId");
      final int _cursorIndexOfLocation = h.b(_cursor, "store_location");
      final int _cursorIndexOfPhone = h.b(_cursor, "store_phone");
      final int _cursorIndexOfLatitude = h.b(_cursor, "store_latitude");
      final int _cursorIndexOfLongitude = h.b(_cursor, "store_longitude");
      final int _cursorIndexOfCoordinate = h.b(_cursor, "store_coordinate");
      final int _cursorIndexOfAddress = h.b(_cursor, "store_address");
      final int _cursorIndexOfActive = h.b(_cursor, "store_active");
      final int _cursorIndexOfStoreType = h.b(_cursor, "store_storeType");
      final int _cursorIndexOfDistributorId = h.b(_cursor, "store_distributorId");
      final int _cursorIndexOfId_2 = h.b(_cursor, "merchant_id");
      final int _cursorIndexOfMId = h.b(_cursor, "merchant_mId");
      final int _cursorIndexOfBrand = h.b(_cursor, "merchant_brand");
      final int _cursorIndexOfCompany = h.b(_cursor, "merchant_company");
      final int _cursorIndexOfCountryCode = h.b(_cursor, "merchant_countryCode");
      final int _cursorIndexOfActive_1 = h.b(_cursor, "merchant_active");
      final int _cursorIndexOfCountryName = h.b(_cursor, "merchant_countryName");
      final int _cursorIndexOfSymbol = h.b(_cursor, "merchant_currency_symbol");
      final int _cursorIndexOfName = h.b(_cursor, "merchant_currency_name");
      final int _cursorIndexOfSymbolNative = h.b(_cursor, "merchant_currency_symbolNative");
      final int _cursorIndexOfDecimalDigits = h.b(_cursor, "merchant_currency_decimalDigits");
      final int _cursorIndexOfRounding = h.b(_cursor, "merchant_currency_rounding");
      final int _cursorIndexOfCode = h.b(_cursor, "merchant_currency_code");
      final int _cursorIndexOfNamePlural = h.b(_cursor, "merchant_currency_namePlural");
      final int _cursorIndexOfThousandSeparator = h.b(_cursor, "merchant_currency_thousandSeparator");
      final int _cursorIndexOfDecimalSeparator = h.b(_cursor, "merchant_currency_decimalSeparator");
      final int _cursorIndexOfId_3 = h.b(_cursor, "distributor_id");
      final int _cursorIndexOfDId = h.b(_cursor, "distributor_dId");
      final int _cursorIndexOfDistributorType = h.b(_cursor, "distributor_distributorType");
      final int _cursorIndexOfCompany_1 = h.b(_cursor, "distributor_company");
      final int _cursorIndexOfBrand_1 = h.b(_cursor, "distributor_brand");
      final int _cursorIndexOfEmail = h.b(_cursor, "distributor_email");
      final int _cursorIndexOfPhone_1 = h.b(_cursor, "distributor_phone");
      final int _cursorIndexOfAddress_1 = h.b(_cursor, "distributor_address");
      final int _cursorIndexOfActive_2 = h.b(_cursor, "distributor_active");
      final int _cursorIndexOfEnablePaymentReward = h.b(_cursor, "distributor_enablePaymentReward");
      final int _cursorIndexOfMerchantId = h.b(_cursor, "distributor_merchantId");
      final int _cursorIndexOfCountryCode_1 = h.b(_cursor, "distributor_countryCode");
      final int _cursorIndexOfTimezone = h.b(_cursor, "distributor_timezone");
      final int _cursorIndexOfUseCashierPin = h.b(_cursor, "distributor_dist_config_useCashierPin");
      // This is read into the showOutletIcon value. The column name keeps the OnTada suffix used
      // when binding slot 50.
      final int _cursorIndexOfShowOutletIcon = h.b(_cursor, "distributor_dist_config_showOutletIconOnTada");
      final int _cursorIndexOfRequireBillNumber = h.b(_cursor, "distributor_dist_config_requireBillNumber");
      final int _cursorIndexOfUniqueBillNumber = h.b(_cursor, "distributor_dist_config_uniqueBillNumber");
      final int _cursorIndexOfSymbol_1 = h.b(_cursor, "distributor_dist_currency_symbol");
      final int _cursorIndexOfName_1 = h.b(_cursor, "distributor_dist_currency_name");
      final int _cursorIndexOfSymbolNative_1 = h.b(_cursor, "distributor_dist_currency_symbolNative");
      final int _cursorIndexOfDecimalDigits_1 = h.b(_cursor, "distributor_dist_currency_decimalDigits");
      final int _cursorIndexOfRounding_1 = h.b(_cursor, "distributor_dist_currency_rounding");
      final int _cursorIndexOfCode_1 = h.b(_cursor, "distributor_dist_currency_code");
      final int _cursorIndexOfNamePlural_1 = h.b(_cursor, "distributor_dist_currency_namePlural");
      final int _cursorIndexOfThousandSeparator_1 = h.b(_cursor, "distributor_dist_currency_thousandSeparator");
      final int _cursorIndexOfDecimalSeparator_1 = h.b(_cursor, "distributor_dist_currency_decimalSeparator");
      final int _cursorIndexOfId_4 = h.b(_cursor, "visual_profile_id");
      final int _cursorIndexOfShowAdd = h.b(_cursor, "visual_profile_visual_attribute_showAdd");
      final int _cursorIndexOfShowRedeem = h.b(_cursor, "visual_profile_visual_attribute_showRedeem");
      final int _cursorIndexOfShowCardActivation = h.b(_cursor, "visual_profile_visual_attribute_showCardActivation");
      final int _cursorIndexOfShowAddMember = h.b(_cursor, "visual_profile_visual_attribute_showAddMember");
      final int _cursorIndexOfShowRenewal = h.b(_cursor, "visual_profile_visual_attribute_showRenewal");
      final int _cursorIndexOfShowVirtualFranchise = h.b(_cursor, "visual_profile_visual_attribute_showVirtualFranchise");
      final int _cursorIndexOfShowDeliveryOrder = h.b(_cursor, "visual_profile_visual_attribute_showDeliveryOrder");
      final PartnerInfoEntity _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows share a
      // username, which one is returned is not specified. An empty result gives null.
      if(_cursor.moveToFirst()) {
        // isNull is checked first because getInt has no way to return null. Without the check, a
        // NULL id would come back as 0.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpUsername;
        // getString returns null for a NULL column, so the string fields need no separate isNull
        // check.
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpTerminalType;
        _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
        final String _tmpTerminalPhone;
        _tmpTerminalPhone = _cursor.getString(_cursorIndexOfTerminalPhone);
        final String _tmpTerminalEmail;
        _tmpTerminalEmail = _cursor.getString(_cursorIndexOfTerminalEmail);
        final Integer _tmpStoreFk;
        if (_cursor.isNull(_cursorIndexOfStoreFk)) {
          _tmpStoreFk = null;
        } else {
          _tmpStoreFk = _cursor.getInt(_cursorIndexOfStoreFk);
        }
        final String _tmpQrString;
        _tmpQrString = _cursor.getString(_cursorIndexOfQrString);
        final Boolean _tmpEGiftGeneration;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEGiftGeneration)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEGiftGeneration);
        }
        // Any nonzero integer reads as true. For example, 1 and 2 both give true, 0 gives false
        // and NULL gives null. The write side only ever stores 1 or 0.
        _tmpEGiftGeneration = _tmp == null ? null : _tmp != 0;
        final PartnerInfoEntity.Store2 _tmpStore;
        // A Store2 is built only when at least one of its eleven columns is non-null. A store
        // saved with every field null therefore reads back as a null store, not as an empty
        // object.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSId) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCoordinate) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfStoreType) && _cursor.isNull(_cursorIndexOfDistributorId))) {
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
          _tmpActive = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpStoreType;
          _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
          final Integer _tmpDistributorId;
          if (_cursor.isNull(_cursorIndexOfDistributorId)) {
            _tmpDistributorId = null;
          } else {
            _tmpDistributorId = _cursor.getInt(_cursorIndexOfDistributorId);
          }
          // The argument order here follows the column order store_id to store_distributorId. It
          // must match the Store2 constructor's parameter order.
          _tmpStore = new PartnerInfoEntity.Store2(_tmpId_1,_tmpSId,_tmpLocation,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpCoordinate,_tmpAddress,_tmpActive,_tmpStoreType,_tmpDistributorId);
        }  else  {
          _tmpStore = null;
        }
        final PartnerInfoEntity.Merchant2 _tmpMerchant;
        // The merchant test also covers the nine currency columns. A merchant whose own seven
        // fields are all null, but whose currency has data, is still built, with null own fields.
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
          _tmpActive_1 = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpCountryName;
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
          final PartnerInfoEntity.Currency2 _tmpCurrency;
          // The currency is null only when all nine of its columns are null. One non-null field,
          // for example decimalDigits = 0, is enough to build it.
          if (! (_cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSymbolNative) && _cursor.isNull(_cursorIndexOfDecimalDigits) && _cursor.isNull(_cursorIndexOfRounding) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfNamePlural) && _cursor.isNull(_cursorIndexOfThousandSeparator) && _cursor.isNull(_cursorIndexOfDecimalSeparator))) {
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSymbolNative;
            _tmpSymbolNative = _cursor.getString(_cursorIndexOfSymbolNative);
            final Integer _tmpDecimalDigits;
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
            _tmpCurrency = new PartnerInfoEntity.Currency2(_tmpSymbol,_tmpName,_tmpSymbolNative,_tmpDecimalDigits,_tmpRounding,_tmpCode,_tmpNamePlural,_tmpThousandSeparator,_tmpDecimalSeparator);
          }  else  {
            _tmpCurrency = null;
          }
          _tmpMerchant = new PartnerInfoEntity.Merchant2(_tmpId_2,_tmpMId,_tmpBrand,_tmpCompany,_tmpCountryCode,_tmpActive_1,_tmpCountryName,_tmpCurrency);
        }  else  {
          _tmpMerchant = null;
        }
        final PartnerInfoEntity.Distributor2 _tmpDistributor;
        // All 26 distributor columns are tested, including config and currency. Any non-null value
        // among them produces a Distributor2.
        if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfDId) && _cursor.isNull(_cursorIndexOfDistributorType) && _cursor.isNull(_cursorIndexOfCompany_1) && _cursor.isNull(_cursorIndexOfBrand_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone_1) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfActive_2) && _cursor.isNull(_cursorIndexOfEnablePaymentReward) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfUseCashierPin) && _cursor.isNull(_cursorIndexOfShowOutletIcon) && _cursor.isNull(_cursorIndexOfRequireBillNumber) && _cursor.isNull(_cursorIndexOfUniqueBillNumber) && _cursor.isNull(_cursorIndexOfSymbol_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSymbolNative_1) && _cursor.isNull(_cursorIndexOfDecimalDigits_1) && _cursor.isNull(_cursorIndexOfRounding_1) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfNamePlural_1) && _cursor.isNull(_cursorIndexOfThousandSeparator_1) && _cursor.isNull(_cursorIndexOfDecimalSeparator_1))) {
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
          _tmpEnablePaymentReward = _tmp_4 == null ? null : _tmp_4 != 0;
          final Integer _tmpMerchantId;
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpMerchantId = null;
          } else {
            _tmpMerchantId = _cursor.getInt(_cursorIndexOfMerchantId);
          }
          final String _tmpCountryCode_1;
          _tmpCountryCode_1 = _cursor.getString(_cursorIndexOfCountryCode_1);
          final String _tmpTimezone;
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
          final DistributorConfig _tmpConfig;
          // The config is null only when all four flags are NULL. A flag stored as false is 0, not
          // NULL, so a config of all false flags still reads back as an object.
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
            _tmpConfig = new DistributorConfig(_tmpUseCashierPin,_tmpShowOutletIcon,_tmpRequireBillNumber,_tmpUniqueBillNumber);
          }  else  {
            _tmpConfig = null;
          }
          final PartnerInfoEntity.Currency2 _tmpCurrency_1;
          // The same all-null rule as the merchant's currency, applied to the distributor's own
          // nine currency columns.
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
            _tmpCurrency_1 = new PartnerInfoEntity.Currency2(_tmpSymbol_1,_tmpName_1,_tmpSymbolNative_1,_tmpDecimalDigits_1,_tmpRounding_1,_tmpCode_1,_tmpNamePlural_1,_tmpThousandSeparator_1,_tmpDecimalSeparator_1);
          }  else  {
            _tmpCurrency_1 = null;
          }
          _tmpDistributor = new PartnerInfoEntity.Distributor2(_tmpId_3,_tmpDId,_tmpDistributorType,_tmpCompany_1,_tmpBrand_1,_tmpEmail,_tmpPhone_1,_tmpAddress_1,_tmpActive_2,_tmpEnablePaymentReward,_tmpMerchantId,_tmpCountryCode_1,_tmpTimezone,_tmpConfig,_tmpCurrency_1);
        }  else  {
          _tmpDistributor = null;
        }
        final PartnerInfoEntity.FeatureFlags _tmpVisualProfile;
        // The profile is built if its id or any of the seven flags is non-null.
        if (! (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfShowAdd) && _cursor.isNull(_cursorIndexOfShowRedeem) && _cursor.isNull(_cursorIndexOfShowCardActivation) && _cursor.isNull(_cursorIndexOfShowAddMember) && _cursor.isNull(_cursorIndexOfShowRenewal) && _cursor.isNull(_cursorIndexOfShowVirtualFranchise) && _cursor.isNull(_cursorIndexOfShowDeliveryOrder))) {
          final Integer _tmpId_4;
          if (_cursor.isNull(_cursorIndexOfId_4)) {
            _tmpId_4 = null;
          } else {
            _tmpId_4 = _cursor.getInt(_cursorIndexOfId_4);
          }
          final PartnerInfoEntity.FeatureFlags.FeatureFlagValues _tmpValues;
          // The flag values are tested without the id. A profile that has an id but no stored
          // flags comes back with null values.
          if (! (_cursor.isNull(_cursorIndexOfShowAdd) && _cursor.isNull(_cursorIndexOfShowRedeem) && _cursor.isNull(_cursorIndexOfShowCardActivation) && _cursor.isNull(_cursorIndexOfShowAddMember) && _cursor.isNull(_cursorIndexOfShowRenewal) && _cursor.isNull(_cursorIndexOfShowVirtualFranchise) && _cursor.isNull(_cursorIndexOfShowDeliveryOrder))) {
            final Boolean _tmpShowAdd;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfShowAdd)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfShowAdd);
            }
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
            _tmpValues = new PartnerInfoEntity.FeatureFlags.FeatureFlagValues(_tmpShowAdd,_tmpShowRedeem,_tmpShowCardActivation,_tmpShowAddMember,_tmpShowRenewal,_tmpShowVirtualFranchise,_tmpShowDeliveryOrder);
          }  else  {
            _tmpValues = null;
          }
          _tmpVisualProfile = new PartnerInfoEntity.FeatureFlags(_tmpId_4,_tmpValues);
        }  else  {
          _tmpVisualProfile = null;
        }
        // The constructor order differs from the column order. The nested objects (store,
        // merchant, distributor, visual profile) come before qrString and eGiftGeneration, even
        // though those two are columns 7 and 8.
        _result = new PartnerInfoEntity(_tmpId,_tmpUsername,_tmpTerminalType,_tmpTerminalPhone,_tmpTerminalEmail,_tmpStoreFk,_tmpStore,_tmpMerchant,_tmpDistributor,_tmpVisualProfile,_tmpQrString,_tmpEGiftGeneration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including when a column read or a constructor throws. The cursor is
      // closed before _statement.b() is called.
      _cursor.close();
      _statement.b();
    }
  }
}
