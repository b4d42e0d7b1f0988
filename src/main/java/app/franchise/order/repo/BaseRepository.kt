/*
 * Base for repositories that share three Koin-provided dependencies: the application object, the
 * local cache database and the remote partner API. Subclasses use them as plain properties and
 * take nothing through their constructors.
 */
package app.franchise.order.repo

import app.datasource.remote.PartnerApi
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.local.CacheDatabase
import org.koin.core.KoinComponent

abstract class BaseRepository : KoinComponent {

  // Each dependency is resolved lazily from the root scope taken at construction
  val application: TadaPartnerApp by getKoin().let { scope -> lazy { scope.get<TadaPartnerApp>(TadaPartnerApp::class, null, null) } }
  val cacheDb: CacheDatabase by getKoin().let { scope -> lazy { scope.get<CacheDatabase>(CacheDatabase::class, null, null) } }

  val service: PartnerApi by getKoin().let { scope -> lazy { scope.get<PartnerApi>(PartnerApi::class, null, null) } }
}
