package app.di

import app.franchise.order.repo.OrderRepo
import app.franchise.order.repo.PartnerInfoRepository
import app.preferences.PreferenceKey
import com.eldarel.partner.TadaPartnerApp
import app.franchise.order.repo.PartnerRepository
import app.franchise.order.repo.TransactionRepository
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

object SingletonModule {
    // Repositories, each registered as a single shared instance.
    val appModule = module(createdAtStart = false, override = false) {

            // The key class is not checked against what the definition returns, since both are
            // typed Any, so keep them in step by hand.
            singleOf<TransactionRepository>(MapperDefinition)

            // ClientFactory makes a new object on every call, so sharing rests on the Single kind
            // alone.
            singleOf<PartnerRepository>(ClientFactory)

            singleOf<OrderRepo>(ModelDefinition)

            // The logged-in outlet's repository (Prefs OUTLET_CODE), for view models that get it outside the outlet scope.
            factory { PartnerInfoRepository(get<TadaPartnerApp>().sharedPreferences().getString(PreferenceKey.OUTLET_CODE.name, null).orEmpty()) }

    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> Module.singleOf(noinline definition: Definition<Any>) =
        single<T> { definition(this, it) as T }
}
