/*
 * Registers the app's view models with Koin and opens type-keyed scopes for several activity
 * classes and for Autopilot. Each view model entry pairs a class with a factory object that takes
 * a Scope and DefinitionParameters and returns Any, and viewModelOf adapts that shape to Koin's
 * typed viewModel definition. The module only declares: nothing is built until a caller asks Koin
 * for a class, and each such request runs the paired factory again. The scope blocks pass their
 * DSL receiver to DiModule functions, so what each scope holds is declared there.
 */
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
import app.order.detail.events.OrderDetailViewModel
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
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import unnamed.DiModule

/**
 * appModule must be loaded into Koin before any of these classes is requested. Because override is
 * false, Koin rejects a second definition for a class that is already declared, so each key may
 * appear only once.
 */
object FactoryModule {
    // View models, each created anew on request, followed by the per-activity scopes.
    val appModule = module(createdAtStart = false, override = false) {

            // The definitions are typed Any, so the compiler never checks that the definition
            // really returns the class given as the key.
            viewModelOf<AuthViewModel>(AuthViewModelFactory)

            // The pairings follow what each factory returns, not its name: DetailFactory builds
            // AppUpdateViewModel, KeyStoreFactory builds MainViewModel and PreferenceFactory
            // builds ScanViewModel. When changing a key here, check the return type of the
            // matching factory.
            viewModelOf<AppUpdateViewModel>(DetailFactory)
            viewModelOf<MainViewModel>(KeyStoreFactory)
            viewModelOf<ScanViewModel>(PreferenceFactory)
            viewModelOf<partner.ui.scan.renewal.ScanRenewalViewModel>(ReaderFactory)
            viewModelOf<partner.ui.scan.activation.ScanActivationViewModel>(WriterFactory)
            viewModelOf<SnapReceiptViewModel>(SessionFactory)
            viewModelOf<TopUpViewModel>(ResultFactory)
            viewModelOf<RedeemViewModel>(MapperFactory)
            viewModelOf<CardActivationViewModel>(HandlerFactory)
            viewModelOf<PelteRixViewModel>(ConverterFactory)
            viewModelOf<RenewalViewModel>(ViewModelFactory)
            viewModelOf<RenewalSuccessViewModel>(ProviderFactory)
            viewModelOf<FranchiseOrderViewModel>(InterceptorFactory)
            viewModelOf<FranchiseOrderDetailViewModel>(FranchiseOrderDetailViewModelFactory)
            viewModelOf<FranchiseOrderHistoryViewModel>(FranchiseOrderHistoryViewModelFactory)
            viewModelOf<SearchFranchiseViewModel>(SearchFranchiseViewModelFactory)
            viewModelOf<SettingsViewModel>(SettingsViewModelFactory)
            viewModelOf<TransactionHistoryViewModel>(TransactionHistoryViewModelFactory)
            viewModelOf<DetailTransactionViewModel>(DetailTransactionViewModelFactory)
            viewModelOf<TransactionSuccessViewModel>(TransactionSuccessViewModelFactory)

            viewModelOf<CountryViewModel>(ApiRepositoryDefinition)
            viewModelOf<SettlementViewModel>(RepositoryDefinition)
            viewModelOf<SettlementHistoryDetailViewModel>(RemoteDataSourceDefinition)
            viewModelOf<OrderViewModel>(UseCaseDefinition)
            viewModelOf<OrderHistoryViewModel>(ViewModelDefinition)
            viewModelOf<OrderDetailViewModel>(PresenterDefinition)

            // Each TypeQualifier ties a scope to one class, so the definitions DiModule adds can
            // be resolved only through a scope created for that class. The Autopilot entry follows
            // the same pattern as the activity entries.
            scope(TypeQualifier(MainActivity::class)) { DiModule.defaultModule(this) }
            scope(TypeQualifier(NewTopUpActivity::class)) { DiModule.mainModule(this) }
            scope(TypeQualifier(TransactionHistoryActivity::class)) { DiModule.scopeModule(this) }
            scope(TypeQualifier(DetailTransactionActivity::class)) { DiModule.dataModule(this) }
            scope(TypeQualifier(Autopilot::class)) { DiModule.emptyModule(this) }

    }

    /**
     * Wraps a factory in a Koin lambda that passes on the resolving scope and the caller's
     * parameters unchanged, then casts the Any result to T. Because T is reified and the function
     * is inlined, the cast is checked against the real key class, so a factory that returns
     * another type throws ClassCastException when that view model is resolved, not when the module
     * loads.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : ViewModel> Module.viewModelOf(noinline definition: Definition<Any>) =
        viewModel<T> { definition(this, it) as T }
}
