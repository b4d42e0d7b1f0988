package app.franchise.order.repo

import app.datasource.remote.PartnerApi
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.local.CacheDatabase
import y.c.c.e_2

abstract class BaseRepository : e_2 {

  // Each dependency is resolved lazily from the root scope taken at construction
  private val application: TadaPartnerApp by g().b_3.let { scope -> lazy { scope.a<TadaPartnerApp>(TadaPartnerApp::class, null, null) } }
  /**
   * Nothing is resolved until first access, so a missing binding fails there, not at construction.
   */
  val cacheDb: CacheDatabase by g().b_3.let { scope -> lazy { scope.a<CacheDatabase>(CacheDatabase::class, null, null) } }

  val service: PartnerApi by g().b_3.let { scope -> lazy { scope.a<PartnerApi>(PartnerApi::class, null, null) } }
}
