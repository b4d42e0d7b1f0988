package app.di

import app.franchise.order.repo.OrderRepo
import app.franchise.order.repo.PartnerRepository
import app.franchise.order.repo.TransactionRepository

object SingletonModule {
    // Repositories, each registered as a single shared instance.
    val appModule = y.a.a.g.a.a(false, false, object : Function1<y.c.c.k.a, Unit> {
        override fun invoke(scope: y.c.c.k.a) {

            // Each bean takes its definition and its kind before it is added to the scope.
            val mapperDefinition = MapperDefinition
            val mapperKind = y.c.c.g.b.Single
            // The key class is not checked against what the definition returns, since both are
            // typed Any, so keep them in step by hand.
            val mapperBean = y.c.c.g.a<Any>(null, null, TransactionRepository::class)
            mapperBean.a(mapperDefinition)
            mapperBean.a(mapperKind)
            scope.a(mapperBean, y.c.c.g.c(false, false))

            // ClientFactory makes a new object on every call, so sharing rests on the Single kind
            // alone.
            val clientDefinition = ClientFactory
            val clientKind = y.c.c.g.b.Single
            val clientBean = y.c.c.g.a<Any>(null, null, PartnerRepository::class)
            clientBean.a(clientDefinition)
            clientBean.a(clientKind)
            scope.a(clientBean, y.c.c.g.c(false, false))

            val modelDefinition = ModelDefinition
            val modelKind = y.c.c.g.b.Single
            val modelBean = y.c.c.g.a<Any>(null, null, OrderRepo::class)
            modelBean.a(modelDefinition)
            modelBean.a(modelKind)
            scope.a(modelBean, y.c.c.g.c(false, false))

        }
    }, 3)
}
