package app.di

import app.activation.CardActivationViewModel
import app.auth.AuthViewModel
import e.a.a.a.c.franchisedetail.FranchiseOrderDetailViewModel
import app.franchise.history.FranchiseOrderHistoryViewModel
import app.franchise.order.coroutines.FranchiseOrderViewModel
import app.franchise.search.SearchFranchiseViewModel
import app.history.transaction.TransactionHistoryViewModel
import app.history.detail.DetailTransactionViewModel
import app.menu.MainViewModel
import app.order.OrderViewModel
import app.order.detail.OrderDetailViewModel
import app.order.history.OrderHistoryViewModel
import app.printer.SnapReceiptViewModel
import app.redeem.RedeemViewModel
import app.renewal.RenewalViewModel
import app.renewal.success.RenewalSuccessViewModel
import app.scan.ScanViewModel
import app.pelterix.PelteRixViewModel
import app.settings.SettingsViewModel
import app.settlement.SettlementViewModel
import app.settlement.detail.SettlementHistoryDetailViewModel
import app.topup.viewmodel.TopUpViewModel
import app.ui.common.AppUpdateViewModel
import app.ui.common.CountryViewModel
import app.ui.transaction.success.TransactionSuccessViewModel
import com.urbanairship.Autopilot
import com.eldarel.partner.ui.history.TransactionHistoryActivity
import com.eldarel.partner.ui.history.detail.DetailTransactionActivity
import com.eldarel.partner.ui.main.MainActivity
import com.eldarel.partner.ui.topup.NewTopUpActivity
import support.ParcelWriter

object FactoryModule {
    // View models, each created anew on request, followed by the per-activity scopes.
    val appModule = y.a.a.g.a.a(false, false, object : Function1<y.c.c.k.a, Unit> {
        override fun invoke(scope: y.c.c.k.a) {

            // Every block takes the same steps: attach the definition, set the Factory kind, then
            // pass the bean to ParcelWriter.declareDefinition and to y.a.a.g.a.a.
            val authDefinitionDefinition = AuthDefinition
            val authDefinitionKind = y.c.c.g.b.Factory
            // The bean is typed Any, so the compiler never checks that the definition really
            // returns the class given as the key.
            val authDefinitionBean = y.c.c.g.a<Any>(null, null, AuthViewModel::class)
            authDefinitionBean.a(authDefinitionDefinition)
            authDefinitionBean.a(authDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, authDefinitionBean)
            y.a.a.g.a.a(authDefinitionBean)

            // Pairings follow the class key, not the variable names: DetailFactory backs
            // AppUpdateViewModel and KeyStoreFactory backs MainViewModel.
            val detailFactoryDefinition = DetailFactory
            val detailFactoryKind = y.c.c.g.b.Factory
            val detailFactoryBean = y.c.c.g.a<Any>(null, null, AppUpdateViewModel::class)
            detailFactoryBean.a(detailFactoryDefinition)
            detailFactoryBean.a(detailFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, detailFactoryBean)
            y.a.a.g.a.a(detailFactoryBean)

            val keyStoreFactoryDefinition = KeyStoreFactory
            val keyStoreFactoryKind = y.c.c.g.b.Factory
            val keyStoreFactoryBean = y.c.c.g.a<Any>(null, null, MainViewModel::class)
            keyStoreFactoryBean.a(keyStoreFactoryDefinition)
            keyStoreFactoryBean.a(keyStoreFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, keyStoreFactoryBean)
            y.a.a.g.a.a(keyStoreFactoryBean)

            val preferenceFactoryDefinition = PreferenceFactory
            val preferenceFactoryKind = y.c.c.g.b.Factory
            val preferenceFactoryBean = y.c.c.g.a<Any>(null, null, ScanViewModel::class)
            preferenceFactoryBean.a(preferenceFactoryDefinition)
            preferenceFactoryBean.a(preferenceFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, preferenceFactoryBean)
            y.a.a.g.a.a(preferenceFactoryBean)

            val readerFactoryDefinition = ReaderFactory
            val readerFactoryKind = y.c.c.g.b.Factory
            // Written in full because the partner.ui.scan packages are not imported in this file.
            val readerFactoryBean = y.c.c.g.a<Any>(null, null, partner.ui.scan.renewal.ScanRenewalViewModel::class)
            readerFactoryBean.a(readerFactoryDefinition)
            readerFactoryBean.a(readerFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, readerFactoryBean)
            y.a.a.g.a.a(readerFactoryBean)

            val writerFactoryDefinition = WriterFactory
            val writerFactoryKind = y.c.c.g.b.Factory
            val writerFactoryBean = y.c.c.g.a<Any>(null, null, partner.ui.scan.activation.ScanActivationViewModel::class)
            writerFactoryBean.a(writerFactoryDefinition)
            writerFactoryBean.a(writerFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, writerFactoryBean)
            y.a.a.g.a.a(writerFactoryBean)

            val sessionFactoryDefinition = SessionFactory
            val sessionFactoryKind = y.c.c.g.b.Factory
            val sessionFactoryBean = y.c.c.g.a<Any>(null, null, SnapReceiptViewModel::class)
            sessionFactoryBean.a(sessionFactoryDefinition)
            sessionFactoryBean.a(sessionFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, sessionFactoryBean)
            y.a.a.g.a.a(sessionFactoryBean)

            val resultFactoryDefinition = ResultFactory
            val resultFactoryKind = y.c.c.g.b.Factory
            val resultFactoryBean = y.c.c.g.a<Any>(null, null, TopUpViewModel::class)
            resultFactoryBean.a(resultFactoryDefinition)
            resultFactoryBean.a(resultFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, resultFactoryBean)
            y.a.a.g.a.a(resultFactoryBean)

            // MapperFactory backs RedeemViewModel here, while MapperDefinition, a separate object,
            // backs TransactionRepository in SingletonModule.
            val mapperFactoryDefinition = MapperFactory
            val mapperFactoryKind = y.c.c.g.b.Factory
            val mapperFactoryBean = y.c.c.g.a<Any>(null, null, RedeemViewModel::class)
            mapperFactoryBean.a(mapperFactoryDefinition)
            mapperFactoryBean.a(mapperFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, mapperFactoryBean)
            y.a.a.g.a.a(mapperFactoryBean)

            val handlerFactoryDefinition = HandlerFactory
            val handlerFactoryKind = y.c.c.g.b.Factory
            val handlerFactoryBean = y.c.c.g.a<Any>(null, null, CardActivationViewModel::class)
            handlerFactoryBean.a(handlerFactoryDefinition)
            handlerFactoryBean.a(handlerFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, handlerFactoryBean)
            y.a.a.g.a.a(handlerFactoryBean)

            val converterFactoryDefinition = ConverterFactory
            val converterFactoryKind = y.c.c.g.b.Factory
            val converterFactoryBean = y.c.c.g.a<Any>(null, null, PelteRixViewModel::class)
            converterFactoryBean.a(converterFactoryDefinition)
            converterFactoryBean.a(converterFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, converterFactoryBean)
            y.a.a.g.a.a(converterFactoryBean)

            // ViewModelFactory builds RenewalViewModel and ProviderFactory builds
            // RenewalSuccessViewModel, so each renewal screen has its own definition.
            val viewModelFactoryDefinition = ViewModelFactory
            val viewModelFactoryKind = y.c.c.g.b.Factory
            val viewModelFactoryBean = y.c.c.g.a<Any>(null, null, RenewalViewModel::class)
            viewModelFactoryBean.a(viewModelFactoryDefinition)
            viewModelFactoryBean.a(viewModelFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, viewModelFactoryBean)
            y.a.a.g.a.a(viewModelFactoryBean)

            val providerFactoryDefinition = ProviderFactory
            val providerFactoryKind = y.c.c.g.b.Factory
            val providerFactoryBean = y.c.c.g.a<Any>(null, null, RenewalSuccessViewModel::class)
            providerFactoryBean.a(providerFactoryDefinition)
            providerFactoryBean.a(providerFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, providerFactoryBean)
            y.a.a.g.a.a(providerFactoryBean)

            // InterceptorFactory returns FranchiseOrderViewModel, which matches this key.
            val interceptorFactoryDefinition = InterceptorFactory
            val interceptorFactoryKind = y.c.c.g.b.Factory
            val interceptorFactoryBean = y.c.c.g.a<Any>(null, null, FranchiseOrderViewModel::class)
            interceptorFactoryBean.a(interceptorFactoryDefinition)
            interceptorFactoryBean.a(interceptorFactoryKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, interceptorFactoryBean)
            y.a.a.g.a.a(interceptorFactoryBean)

            val franchiseOrderDetailDefinitionDefinition = FranchiseOrderDetailDefinition
            val franchiseOrderDetailDefinitionKind = y.c.c.g.b.Factory
            val franchiseOrderDetailDefinitionBean = y.c.c.g.a<Any>(null, null, FranchiseOrderDetailViewModel::class)
            franchiseOrderDetailDefinitionBean.a(franchiseOrderDetailDefinitionDefinition)
            franchiseOrderDetailDefinitionBean.a(franchiseOrderDetailDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, franchiseOrderDetailDefinitionBean)
            y.a.a.g.a.a(franchiseOrderDetailDefinitionBean)

            val franchiseOrderHistoryDefinitionDefinition = FranchiseOrderHistoryDefinition
            val franchiseOrderHistoryDefinitionKind = y.c.c.g.b.Factory
            val franchiseOrderHistoryDefinitionBean = y.c.c.g.a<Any>(null, null, FranchiseOrderHistoryViewModel::class)
            franchiseOrderHistoryDefinitionBean.a(franchiseOrderHistoryDefinitionDefinition)
            franchiseOrderHistoryDefinitionBean.a(franchiseOrderHistoryDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, franchiseOrderHistoryDefinitionBean)
            y.a.a.g.a.a(franchiseOrderHistoryDefinitionBean)

            val searchFranchiseDefinitionDefinition = SearchFranchiseDefinition
            val searchFranchiseDefinitionKind = y.c.c.g.b.Factory
            val searchFranchiseDefinitionBean = y.c.c.g.a<Any>(null, null, SearchFranchiseViewModel::class)
            searchFranchiseDefinitionBean.a(searchFranchiseDefinitionDefinition)
            searchFranchiseDefinitionBean.a(searchFranchiseDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, searchFranchiseDefinitionBean)
            y.a.a.g.a.a(searchFranchiseDefinitionBean)

            val settingsDefinitionDefinition = SettingsDefinition
            val settingsDefinitionKind = y.c.c.g.b.Factory
            val settingsDefinitionBean = y.c.c.g.a<Any>(null, null, SettingsViewModel::class)
            settingsDefinitionBean.a(settingsDefinitionDefinition)
            settingsDefinitionBean.a(settingsDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, settingsDefinitionBean)
            y.a.a.g.a.a(settingsDefinitionBean)

            val transactionHistoryDefinitionDefinition = TransactionHistoryDefinition
            val transactionHistoryDefinitionKind = y.c.c.g.b.Factory
            val transactionHistoryDefinitionBean = y.c.c.g.a<Any>(null, null, TransactionHistoryViewModel::class)
            transactionHistoryDefinitionBean.a(transactionHistoryDefinitionDefinition)
            transactionHistoryDefinitionBean.a(transactionHistoryDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, transactionHistoryDefinitionBean)
            y.a.a.g.a.a(transactionHistoryDefinitionBean)

            val detailTransactionDefinitionDefinition = DetailTransactionDefinition
            val detailTransactionDefinitionKind = y.c.c.g.b.Factory
            val detailTransactionDefinitionBean = y.c.c.g.a<Any>(null, null, DetailTransactionViewModel::class)
            detailTransactionDefinitionBean.a(detailTransactionDefinitionDefinition)
            detailTransactionDefinitionBean.a(detailTransactionDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, detailTransactionDefinitionBean)
            y.a.a.g.a.a(detailTransactionDefinitionBean)

            val transactionSuccessDefinitionDefinition = TransactionSuccessDefinition
            val transactionSuccessDefinitionKind = y.c.c.g.b.Factory
            val transactionSuccessDefinitionBean = y.c.c.g.a<Any>(null, null, TransactionSuccessViewModel::class)
            transactionSuccessDefinitionBean.a(transactionSuccessDefinitionDefinition)
            transactionSuccessDefinitionBean.a(transactionSuccessDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, transactionSuccessDefinitionBean)
            y.a.a.g.a.a(transactionSuccessDefinitionBean)

            // From here on, definitions named after repositories, data sources, use cases and
            // presenters back view models, from CountryViewModel to OrderDetailViewModel; go by
            // the class key, not the name.
            val apiRepositoryDefinitionDefinition = ApiRepositoryDefinition
            val apiRepositoryDefinitionKind = y.c.c.g.b.Factory
            val apiRepositoryDefinitionBean = y.c.c.g.a<Any>(null, null, CountryViewModel::class)
            apiRepositoryDefinitionBean.a(apiRepositoryDefinitionDefinition)
            apiRepositoryDefinitionBean.a(apiRepositoryDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, apiRepositoryDefinitionBean)
            y.a.a.g.a.a(apiRepositoryDefinitionBean)

            val repositoryDefinitionDefinition = RepositoryDefinition
            val repositoryDefinitionKind = y.c.c.g.b.Factory
            val repositoryDefinitionBean = y.c.c.g.a<Any>(null, null, SettlementViewModel::class)
            repositoryDefinitionBean.a(repositoryDefinitionDefinition)
            repositoryDefinitionBean.a(repositoryDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, repositoryDefinitionBean)
            y.a.a.g.a.a(repositoryDefinitionBean)

            val remoteDataSourceDefinitionDefinition = RemoteDataSourceDefinition
            val remoteDataSourceDefinitionKind = y.c.c.g.b.Factory
            val remoteDataSourceDefinitionBean = y.c.c.g.a<Any>(null, null, SettlementHistoryDetailViewModel::class)
            remoteDataSourceDefinitionBean.a(remoteDataSourceDefinitionDefinition)
            remoteDataSourceDefinitionBean.a(remoteDataSourceDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, remoteDataSourceDefinitionBean)
            y.a.a.g.a.a(remoteDataSourceDefinitionBean)

            val useCaseDefinitionDefinition = UseCaseDefinition
            val useCaseDefinitionKind = y.c.c.g.b.Factory
            val useCaseDefinitionBean = y.c.c.g.a<Any>(null, null, OrderViewModel::class)
            useCaseDefinitionBean.a(useCaseDefinitionDefinition)
            useCaseDefinitionBean.a(useCaseDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, useCaseDefinitionBean)
            y.a.a.g.a.a(useCaseDefinitionBean)

            val viewModelDefinitionDefinition = ViewModelDefinition
            val viewModelDefinitionKind = y.c.c.g.b.Factory
            val viewModelDefinitionBean = y.c.c.g.a<Any>(null, null, OrderHistoryViewModel::class)
            viewModelDefinitionBean.a(viewModelDefinitionDefinition)
            viewModelDefinitionBean.a(viewModelDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, viewModelDefinitionBean)
            y.a.a.g.a.a(viewModelDefinitionBean)

            val presenterDefinitionDefinition = PresenterDefinition
            val presenterDefinitionKind = y.c.c.g.b.Factory
            val presenterDefinitionBean = y.c.c.g.a<Any>(null, null, OrderDetailViewModel::class)
            presenterDefinitionBean.a(presenterDefinitionDefinition)
            presenterDefinitionBean.a(presenterDefinitionKind)
            ParcelWriter.declareDefinition(false, false, 1, scope, presenterDefinitionBean)
            y.a.a.g.a.a(presenterDefinitionBean)

            // Each class keys its own scope with a DiModule member; Autopilot, a library class
            // rather than an activity, is keyed the same way.
            scope.a(y.c.c.m.c(MainActivity::class), DiModule.defaultModule)
            scope.a(y.c.c.m.c(NewTopUpActivity::class), DiModule.mainModule)
            scope.a(y.c.c.m.c(TransactionHistoryActivity::class), DiModule.scopeModule)
            scope.a(y.c.c.m.c(DetailTransactionActivity::class), DiModule.dataModule)
            scope.a(y.c.c.m.c(Autopilot::class), DiModule.emptyModule)

        }
    }, 3)
}
