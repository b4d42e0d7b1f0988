/*
 * Reads at most one row from a prepared query and assembles it into a PartnerInfoEntity. The
 * entity nests a Store, a Merchant with its Currency, a Distributor with a DistributorConfig and
 * its own Currency, and a VisualProfile with a VisualAttribute. call resolves every column index
 * by name, then reads the top-level fields of the first row and each nested group after them.
 * Nested columns carry prefixes such as store_, merchant_currency_ and distributor_dist_config_,
 * and each nested object is built only when at least one of its columns is non-null. The database
 * comes from PartnerInfoDaoImpl.getDatabase.
 */
package app.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.transaction.PartnerInfoEntity;
import app.model.transaction.PartnerInfoEntity.Currency;
import app.model.transaction.PartnerInfoEntity.Distributor;
import app.model.transaction.PartnerInfoEntity.VisualProfile;
import app.model.transaction.PartnerInfoEntity.VisualProfile.VisualAttribute;
import app.model.transaction.PartnerInfoEntity.Merchant;
import app.model.transaction.PartnerInfoEntity.Store;

import com.eldarel.partner.datasource.remote.models.DistributorConfig;

import java.util.concurrent.Callable;

public class TerminalDetailLoader implements Callable<PartnerInfoEntity> {

    /**
     * Used only to reach the database through PartnerInfoDaoImpl.getDatabase in call. No other
     * member of the DAO is read here.
     */
    public final PartnerInfoDaoImpl dao;

    /**
     * The same prepared query object is reused by every call, so each run executes the same
     * statement and sees whatever rows exist at that moment.
     */
    public final RoomSQLiteQuery query;

    /**
     * Both references are stored as given and shared by every later call.
     */
    public TerminalDetailLoader(final PartnerInfoDaoImpl __outer__, final RoomSQLiteQuery query) {
        this.dao = __outer__;
        this.query = query;
    }
    // Releases the query once this loader is collected.
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public PartnerInfoEntity call() throws Exception {
        final PartnerInfoEntity _result;
        // DBUtil.query runs the prepared query on the database the DAO exposes. false asks for the
        // cursor without copying it into memory first, and null passes no cancellation signal.
        // Everything after this line sits inside try with close in finally, so the cursor is
        // released on every path.
        final Cursor _cursor = DBUtil.query(PartnerInfoDaoImpl.getDatabase(dao), query, false, null);
        try {
            // Sixty-nine column indexes are resolved by name once, before the row is read, and
            // reused below. getColumnIndexOrThrow throws when a name is absent from the result, so
            // renaming a column in the table or query without renaming it here fails the whole
            // load instead of reading a wrong column. The finally block still closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfTerminalType = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalType");
            final int _cursorIndexOfTerminalPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalPhone");
            final int _cursorIndexOfTerminalEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalEmail");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfQrString = CursorUtil.getColumnIndexOrThrow(_cursor, "qrString");
            final int _cursorIndexOfEGiftGeneration = CursorUtil.getColumnIndexOrThrow(_cursor, "eGiftGeneration");
            // Groups reuse short field names, so indexes are told apart by suffix. The unsuffixed
            // id is the terminal row's, while _1, _2, _3 and _4 mark the store, merchant,
            // distributor and visual profile ids. For phone and address the plain index is the
            // store's and _1 the distributor's. For company and brand the plain index is the
            // merchant's. For active it is plain for the store, _1 for the merchant and _2 for the
            // distributor.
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
            // The nine merchant_currency_ columns feed the Currency inside Merchant. The nine
            // distributor_dist_currency_ columns further down hold the same fields for a separate
            // Currency inside Distributor, so the two currencies are read independently and may
            // differ or be absent one at a time.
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
            // The four distributor_dist_config_ columns fill a DistributorConfig, a type from
            // outside the PartnerInfoEntity model that is nested inside Distributor just like its
            // currency.
            final int _cursorIndexOfUseCashierPin = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_config_useCashierPin");
            final int _cursorIndexOfShowOutletIconOnTada = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor_dist_config_showOutletIconOnTada");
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
            // visual_profile_id sits at the profile level, while the seven show columns sit one
            // level deeper under visual_profile_visual_attribute_. This is why the profile and its
            // attribute get separate null checks later.
            final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_id");
            final int _cursorIndexOfShowAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showAdd");
            final int _cursorIndexOfShowRedeem = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showRedeem");
            final int _cursorIndexOfShowCardActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showCardActivation");
            final int _cursorIndexOfShowAddMember = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showAddMember");
            final int _cursorIndexOfShowRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showRenewal");
            final int _cursorIndexOfShowVirtualFranchise = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showVirtualFranchise");
            final int _cursorIndexOfShowDeliveryOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_profile_visual_attribute_showDeliveryOrder");
            // Only the first row is read. An empty result skips every block below and yields null,
            // and any rows after the first are ignored. A query returning two terminals gives just
            // the first, in whatever order the query produced.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                // Integer columns are tested with isNull before getInt, so a NULL id becomes a
                // null Integer instead of whatever getInt returns for NULL. The same guard repeats
                // for storeId and for every Integer and Boolean field in the nested groups.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpUsername;
                // String columns are read with getString directly and carry no isNull guard,
                // unlike the Integer and Boolean columns around them.
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                final String _tmpTerminalType;
                // terminalType is kept as a raw String, and this loader does not check it against
                // any fixed set of values.
                _tmpTerminalType = _cursor.getString(_cursorIndexOfTerminalType);
                final String _tmpTerminalPhone;
                _tmpTerminalPhone = _cursor.getString(_cursorIndexOfTerminalPhone);
                final String _tmpTerminalEmail;
                _tmpTerminalEmail = _cursor.getString(_cursorIndexOfTerminalEmail);
                final Integer _tmpStoreId;
                if (_cursor.isNull(_cursorIndexOfStoreId)) {
                    _tmpStoreId = null;
                } else {
                    // storeId is the terminal row's own column. The Store object below is built
                    // from the store_ columns only, so storeId and store_id are read separately
                    // and never compared.
                    _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                }
                final String _tmpQrString;
                _tmpQrString = _cursor.getString(_cursorIndexOfQrString);
                final Boolean _tmpEGiftGeneration;
                // Booleans are held as integers and pass through a nullable Integer first: NULL
                // gives null, 0 gives false, and any other value, for example 1 or -1, gives true.
                // Every Boolean field below uses this same two-step mapping.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfEGiftGeneration)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfEGiftGeneration);
                }
                _tmpEGiftGeneration = _tmp == null ? null : _tmp != 0;
                final Store _tmpStore;
                // The store is null only when all eleven store_ columns are NULL. A single
                // non-null column, for example just store_phone, yields a Store whose other
                // fields are null. The top-level storeId is not part of this check, so a row with
                // storeId set and every store_ column NULL still gives a null store.
                if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSId) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCoordinate) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfStoreType) && _cursor.isNull(_cursorIndexOfDistributorId)) {
                    _tmpStore = null;
                } else {
                    final Integer _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId_1 = null;
                    } else {
                        // Within the branch every store field is still read with its own null
                        // handling, because the group check only proves that at least one of them
                        // is non-null.
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                    }
                    final String _tmpSId;
                    _tmpSId = _cursor.getString(_cursorIndexOfSId);
                    final String _tmpLocation1;
                    _tmpLocation1 = _cursor.getString(_cursorIndexOfLocation);
                    final String _tmpPhone1;
                    _tmpPhone1 = _cursor.getString(_cursorIndexOfPhone);
                    // Latitude, longitude and coordinate are kept as Strings exactly as stored. No
                    // parsing into numbers happens here, so any stored text passes through
                    // unchanged.
                    final String _tmpLatitude1;
                    _tmpLatitude1 = _cursor.getString(_cursorIndexOfLatitude);
                    final String _tmpLongitude1;
                    _tmpLongitude1 = _cursor.getString(_cursorIndexOfLongitude);
                    final String _tmpCoordinate1;
                    _tmpCoordinate1 = _cursor.getString(_cursorIndexOfCoordinate);
                    final String _tmpAddress1;
                    _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress);
                    final Boolean _tmpActive1;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfActive)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
                    }
                    _tmpActive1 = _tmp_1 == null ? null : _tmp_1 != 0;
                    final String _tmpStoreType;
                    _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
                    // store_distributorId is only copied into the Store. Nothing here matches it
                    // against distributor_id, so the two can hold different values without any
                    // error.
                    final Integer _tmpDistributorId;
                    if (_cursor.isNull(_cursorIndexOfDistributorId)) {
                        _tmpDistributorId = null;
                    } else {
                        _tmpDistributorId = _cursor.getInt(_cursorIndexOfDistributorId);
                    }
                    // Arguments are positional, and seven neighbours are all Strings (sId,
                    // location, phone, latitude, longitude, coordinate, address). A swap would
                    // compile silently, so the order must follow the Store constructor.
                    _tmpStore = new Store(_tmpId_1,_tmpSId,_tmpLocation1,_tmpPhone1,_tmpLatitude1,_tmpLongitude1,_tmpCoordinate1,_tmpAddress1,_tmpActive1,_tmpStoreType,_tmpDistributorId);
                }
                final Merchant _tmpMerchant;
                // This check covers the merchant's own seven columns and also the nine
                // merchant_currency_ columns. A row with only currency data still produces a
                // Merchant with null scalar fields and a filled currency. Adding a currency
                // column means adding it both here and in the currency check below.
                if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMId) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfCompany) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfActive_1) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSymbolNative) && _cursor.isNull(_cursorIndexOfDecimalDigits) && _cursor.isNull(_cursorIndexOfRounding) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfNamePlural) && _cursor.isNull(_cursorIndexOfThousandSeparator) && _cursor.isNull(_cursorIndexOfDecimalSeparator)) {
                    _tmpMerchant = null;
                } else {
                    // As with the store, each merchant field is read on its own and may be null
                    // even though the group check passed.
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
                    final Boolean _tmpActive_11;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfActive_1)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfActive_1);
                    }
                    // merchant_active uses the same NULL, 0, non-zero mapping as the store's flag,
                    // so NULL stays distinct from false.
                    _tmpActive_11 = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpCountryName;
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                    final Currency _tmpCurrency;
                    // The currency has its own check on its nine columns. A row with, say, only
                    // merchant_brand set passes the outer merchant check but fails this one, so it
                    // gets a Merchant whose currency is null.
                    if (_cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSymbolNative) && _cursor.isNull(_cursorIndexOfDecimalDigits) && _cursor.isNull(_cursorIndexOfRounding) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfNamePlural) && _cursor.isNull(_cursorIndexOfThousandSeparator) && _cursor.isNull(_cursorIndexOfDecimalSeparator)) {
                        _tmpCurrency = null;
                    } else {
                        final String _tmpSymbol;
                        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSymbolNative;
                        _tmpSymbolNative = _cursor.getString(_cursorIndexOfSymbolNative);
                        // decimalDigits and rounding are the currency's only numeric fields and
                        // the only ones guarded with isNull. The other seven are Strings.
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
                        // These are nine positional arguments, seven of them Strings, in the order
                        // symbol, name, symbolNative, decimalDigits, rounding, code, namePlural,
                        // thousandSeparator, decimalSeparator. The distributor's currency below is
                        // built in the same order, so both must change together if Currency
                        // changes.
                        _tmpCurrency = new Currency(_tmpSymbol,_tmpName,_tmpSymbolNative,_tmpDecimalDigits,_tmpRounding,_tmpCode,_tmpNamePlural,_tmpThousandSeparator,_tmpDecimalSeparator);
                    }
                    // The currency, whether null or built above, is the last of the eight Merchant
                    // arguments, after countryName.
                    _tmpMerchant = new Merchant(_tmpId_2,_tmpMId,_tmpBrand,_tmpCompany,_tmpCountryCode,_tmpActive_11,_tmpCountryName,_tmpCurrency);
                }
                final Distributor _tmpDistributor;
                // Twenty-six columns are tested: thirteen distributor fields, four config flags
                // and nine currency fields. A distributor appears if any one of them is non-null.
                // For example, a row with only one config flag set gives a Distributor with a
                // null id and a non-null config.
                if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfDId) && _cursor.isNull(_cursorIndexOfDistributorType) && _cursor.isNull(_cursorIndexOfCompany_1) && _cursor.isNull(_cursorIndexOfBrand_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone_1) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfActive_2) && _cursor.isNull(_cursorIndexOfEnablePaymentReward) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfUseCashierPin) && _cursor.isNull(_cursorIndexOfShowOutletIconOnTada) && _cursor.isNull(_cursorIndexOfRequireBillNumber) && _cursor.isNull(_cursorIndexOfUniqueBillNumber) && _cursor.isNull(_cursorIndexOfSymbol_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSymbolNative_1) && _cursor.isNull(_cursorIndexOfDecimalDigits_1) && _cursor.isNull(_cursorIndexOfRounding_1) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfNamePlural_1) && _cursor.isNull(_cursorIndexOfThousandSeparator_1) && _cursor.isNull(_cursorIndexOfDecimalSeparator_1)) {
                    _tmpDistributor = null;
                } else {
                    final Integer _tmpId_3;
                    if (_cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpId_3 = null;
                    } else {
                        // Each distributor field is read on its own with its own null handling,
                        // because the outer check only proves that one of its columns is set.
                        _tmpId_3 = _cursor.getInt(_cursorIndexOfId_3);
                    }
                    final String _tmpDId;
                    // distributor_dId is a String identifier separate from the Integer
                    // distributor_id read above, and both go into the Distributor.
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
                    final Boolean _tmpActive_12;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfActive_2)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfActive_2);
                    }
                    _tmpActive_12 = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Boolean _tmpEnablePaymentReward;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfEnablePaymentReward)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfEnablePaymentReward);
                    }
                    // enablePaymentReward uses the same mapping as the other Booleans, so a stored
                    // 0 and a missing value are kept apart: 0 gives false, NULL gives null.
                    _tmpEnablePaymentReward = _tmp_4 == null ? null : _tmp_4 != 0;
                    // distributor_merchantId is copied as a plain Integer and is not compared with
                    // merchant_id, so nothing here checks that the two refer to the same merchant.
                    final Integer _tmpMerchantId;
                    if (_cursor.isNull(_cursorIndexOfMerchantId)) {
                        _tmpMerchantId = null;
                    } else {
                        _tmpMerchantId = _cursor.getInt(_cursorIndexOfMerchantId);
                    }
                    final String _tmpCountryCode_1;
                    _tmpCountryCode_1 = _cursor.getString(_cursorIndexOfCountryCode_1);
                    final String _tmpTimezone;
                    // timezone is kept as the stored String. No conversion to a time zone object
                    // happens here, so an unknown name is not detected.
                    _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                    final DistributorConfig _tmpConfig;
                    // The config checks only its own four columns. A distributor row with an id
                    // but all four config flags NULL therefore gets a Distributor whose config is
                    // null.
                    if (_cursor.isNull(_cursorIndexOfUseCashierPin) && _cursor.isNull(_cursorIndexOfShowOutletIconOnTada) && _cursor.isNull(_cursorIndexOfRequireBillNumber) && _cursor.isNull(_cursorIndexOfUniqueBillNumber)) {
                        _tmpConfig = null;
                    } else {
                        final Boolean _tmpUseCashierPin;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfUseCashierPin)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfUseCashierPin);
                        }
                        _tmpUseCashierPin = _tmp_5 == null ? null : _tmp_5 != 0;
                        final Boolean _tmpShowOutletIconOnTada;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfShowOutletIconOnTada)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfShowOutletIconOnTada);
                        }
                        _tmpShowOutletIconOnTada = _tmp_6 == null ? null : _tmp_6 != 0;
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
                        // Each flag may be null on its own. For example, useCashierPin 1,
                        // requireBillNumber 0 and the other two NULL give a config of true, null,
                        // false, null in constructor order.
                        _tmpConfig = new DistributorConfig(_tmpUseCashierPin,_tmpShowOutletIconOnTada,_tmpRequireBillNumber,_tmpUniqueBillNumber);
                    }
                    final Currency _tmpCurrency_1;
                    // This applies the same nine-column rule as the merchant's currency to the
                    // distributor_dist_currency_ columns, so one currency can be null while the
                    // other is filled.
                    if (_cursor.isNull(_cursorIndexOfSymbol_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSymbolNative_1) && _cursor.isNull(_cursorIndexOfDecimalDigits_1) && _cursor.isNull(_cursorIndexOfRounding_1) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfNamePlural_1) && _cursor.isNull(_cursorIndexOfThousandSeparator_1) && _cursor.isNull(_cursorIndexOfDecimalSeparator_1)) {
                        _tmpCurrency_1 = null;
                    } else {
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
                        // It is built with the same argument order as the merchant's Currency. The
                        // two currency blocks differ only in their _1 index suffixes.
                        _tmpCurrency_1 = new Currency(_tmpSymbol_1,_tmpName_1,_tmpSymbolNative_1,_tmpDecimalDigits_1,_tmpRounding_1,_tmpCode_1,_tmpNamePlural_1,_tmpThousandSeparator_1,_tmpDecimalSeparator_1);
                    }
                    // These are fifteen positional arguments with runs of adjacent Strings. The
                    // order must match the Distributor constructor, with the config placed before
                    // the currency.
                    _tmpDistributor = new Distributor(_tmpId_3,_tmpDId,_tmpDistributorType,_tmpCompany_1,_tmpBrand_1,_tmpEmail,_tmpPhone_1,_tmpAddress_1,_tmpActive_12,_tmpEnablePaymentReward,_tmpMerchantId,_tmpCountryCode_1,_tmpTimezone,_tmpConfig,_tmpCurrency_1);
                }
                final VisualProfile _tmpFeatureFlags;
                // visual_profile_id counts here, so a row with only that id set gives a
                // VisualProfile whose visual attribute is null.
                if (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfShowAdd) && _cursor.isNull(_cursorIndexOfShowRedeem) && _cursor.isNull(_cursorIndexOfShowCardActivation) && _cursor.isNull(_cursorIndexOfShowAddMember) && _cursor.isNull(_cursorIndexOfShowRenewal) && _cursor.isNull(_cursorIndexOfShowVirtualFranchise) && _cursor.isNull(_cursorIndexOfShowDeliveryOrder)) {
                    _tmpFeatureFlags = null;
                } else {
                    // visual_profile_id may itself be NULL when only show flags are set, which
                    // yields a VisualProfile with a null id but a built VisualAttribute.
                    final Integer _tmpId_4;
                    if (_cursor.isNull(_cursorIndexOfId_4)) {
                        _tmpId_4 = null;
                    } else {
                        _tmpId_4 = _cursor.getInt(_cursorIndexOfId_4);
                    }
                    final VisualAttribute _tmpVisualAttribute;
                    // The id is left out of this inner check, so it only decides whether the outer
                    // VisualProfile exists.
                    if (_cursor.isNull(_cursorIndexOfShowAdd) && _cursor.isNull(_cursorIndexOfShowRedeem) && _cursor.isNull(_cursorIndexOfShowCardActivation) && _cursor.isNull(_cursorIndexOfShowAddMember) && _cursor.isNull(_cursorIndexOfShowRenewal) && _cursor.isNull(_cursorIndexOfShowVirtualFranchise) && _cursor.isNull(_cursorIndexOfShowDeliveryOrder)) {
                        _tmpVisualAttribute = null;
                    } else {
                        // Each of the seven show flags passes through the nullable Integer step.
                        // For instance, showAdd 0, showRedeem 5 and the rest NULL give false, true
                        // and five nulls in constructor order.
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
                        // These are seven Boolean arguments in a row, so a swapped pair would
                        // compile. The order must match the VisualAttribute constructor: showAdd,
                        // showRedeem, showCardActivation, showAddMember, showRenewal,
                        // showVirtualFranchise, showDeliveryOrder.
                        _tmpVisualAttribute = new VisualAttribute(_tmpShowAdd,_tmpShowRedeem,_tmpShowCardActivation,_tmpShowAddMember,_tmpShowRenewal,_tmpShowVirtualFranchise,_tmpShowDeliveryOrder);
                    }
                    // The id and the attribute are independent here: either may be null, but given
                    // the outer check, not both.
                    _tmpFeatureFlags = new VisualProfile(_tmpId_4,_tmpVisualAttribute);
                }
                // These are twelve positional arguments: the terminal's id, username, type, phone
                // and email, then storeId followed by the nested store, merchant, distributor and
                // visual profile. qrString and eGiftGeneration were read earlier but are passed
                // last. Each nested value may be null, so the entity can exist with only top-level
                // fields filled.
                _result = new PartnerInfoEntity(_tmpId,_tmpUsername,_tmpTerminalType,_tmpTerminalPhone,_tmpTerminalEmail,_tmpStoreId,_tmpStore,_tmpMerchant,_tmpDistributor,_tmpFeatureFlags,_tmpQrString,_tmpEGiftGeneration);
            } else {
                // No row matched, so call returns null rather than an entity with null fields.
                _result = null;
            }
        } finally {
            // This runs on every path, including a throw from a column lookup or a constructor,
            // and before the result is returned, so no path leaves the cursor open.
            _cursor.close();
        }
        return _result;
    }
}
