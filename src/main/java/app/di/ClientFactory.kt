package app.di

import app.franchise.order.repo.PartnerRepository

/**
 * Reads neither scope nor params; every call builds a new PartnerRepository.
 */
object ClientFactory : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        return PartnerRepository()
    }
}
