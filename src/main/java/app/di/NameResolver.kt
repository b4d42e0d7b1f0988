package app.di

// Hands back the first definition parameter as a String.
object NameResolver : Function2<y.c.c.o.a, y.c.c.l.a, Any> {
    override fun invoke(scope: y.c.c.o.a, params: y.c.c.l.a): Any {
        // The cast fails at run time when the value is null or not a String.
        return params.a() as String
    }
}
