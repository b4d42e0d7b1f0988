/*
 * Five Koin module bodies share one class, each exposed as a static instance and told apart by
 * kind. Every invoke takes a ScopeDSL receiver and returns Unit, and a null receiver ends in an
 * exception. Kind 0 saves three single definitions into the receiver's scope: a String under
 * MainActivity's outlet-code qualifier, a PartnerInfoRepository and a PartnerRepository. Kind 1
 * saves only the qualified String, built by a different factory. Kinds 2 to 4 declare nothing. Any
 * Throwable raised inside is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import com.eldarel.partner.ui.main.MainActivity;

import app.franchise.order.repo.PartnerInfoRepository;
import app.franchise.order.repo.PartnerRepository;
import app.di.NameResolver;
import app.di.ParameterStringDefinitionKt;
import app.di.ClientFactory;
import app.di.PropertyStringDefinitionKt;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.error.DefinitionOverrideException;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;
import org.koin.dsl.ScopeDSL;

public final class DiModule extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Go by kind, not by name: defaultModule (kind 0) registers three definitions, mainModule
     * (kind 1) registers one, and the scope, data and empty modules register none.
     */
    public static final DiModule dataModule = new DiModule(3);
    public static final DiModule defaultModule = new DiModule(0);
    public static final DiModule emptyModule = new DiModule(4);
    public static final DiModule mainModule = new DiModule(1);
    public static final DiModule scopeModule = new DiModule(2);
    /**
     * This selects the branch in invoke. Values outside 0 to 4 reach the default case, which
     * throws.
     */
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        // Everything is caught here, so a DefinitionOverrideException, a failed cast or a null
        // check leaves the method as the same Throwable, not wrapped.
        try {
            switch (this.kind) {
                case 0:
                    ScopeDSL scopeDSL = (ScopeDSL) obj;
                    // checkNotNullParameter throws for the null receiver, so the throw after it is
                    // not reached in that case.
                    if (scopeDSL == null) {
                        Intrinsics.checkNotNullParameter(scopeDSL, "$receiver");
                        throw null;
                    }
                    // The qualifier keeps this String apart from any unqualified String definition
                    // in the same scope.
                    StringQualifier stringQualifier = MainActivity.outletCodeQualifier;
                    Function2<Scope, DefinitionParameters, String> parameterStringDefinition = ParameterStringDefinitionKt.getParameterStringDefinition();
                    ScopeDefinition qualifier = scopeDSL.getScopeDefinition();
                    Kind definitionKind = Kind.Single; // Koin 2.1 keeps a scoped definition as Single within its scope
                    // The String definition is the only one in this branch whose Options carries
                    // true as its second flag; the two repositories pass false.
                    BeanDefinition definition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(String.class), stringQualifier, parameterStringDefinition, definitionKind,
                            Collections.emptyList(), new Options(false, true), new Properties(), new Callbacks<>());
                    // A matching definition already in the scope aborts with
                    // DefinitionOverrideException before this step saves. Saves made earlier in
                    // this body stay in place, so running it twice on one scope fails at this
                    // first definition.
                    if (scopeDSL.getScopeDefinition().getDefinitions().contains(definition)) {
                        throw new DefinitionOverrideException("Can't add definition " + definition + " for scope " + scopeDSL.getScopeDefinition().getQualifier() + " as it already exists");
                    }
                    scopeDSL.getScopeDefinition().save(definition, false);
                    // The factory's return type makes this bean a PartnerInfoRepository. It is
                    // registered with a null qualifier, so it is resolved by type alone.
                    Function2<Scope, DefinitionParameters, PartnerInfoRepository> partnerInfoRepositoryDefinition = PropertyStringDefinitionKt.getPropertyStringDefinition();
                    ScopeDefinition infoQualifier = scopeDSL.getScopeDefinition();
                    Kind infoKind = Kind.Single; // Koin 2.1 keeps a scoped definition as Single within its scope
                    BeanDefinition infoDefinition = new BeanDefinition<>(infoQualifier, Reflection.getOrCreateKotlinClass(PartnerInfoRepository.class), null, partnerInfoRepositoryDefinition, infoKind,
                            Collections.emptyList(), new Options(false, false), new Properties(), new Callbacks<>());
                    // The same duplicate check applies here. If it fails, the String definition
                    // above remains saved.
                    if (scopeDSL.getScopeDefinition().getDefinitions().contains(infoDefinition)) {
                        throw new DefinitionOverrideException("Can't add definition " + infoDefinition + " for scope " + scopeDSL.getScopeDefinition().getQualifier() + " as it already exists");
                    }
                    scopeDSL.getScopeDefinition().save(infoDefinition, false);
                    // ClientFactory.INSTANCE is used directly as the factory function for
                    // PartnerRepository, which is also unqualified.
                    ClientFactory partnerRepositoryDefinition = ClientFactory.INSTANCE;
                    ScopeDefinition repositoryQualifier = scopeDSL.getScopeDefinition();
                    Kind repositoryKind = Kind.Single; // Koin 2.1 keeps a scoped definition as Single within its scope
                    BeanDefinition repositoryDefinition = new BeanDefinition<>(repositoryQualifier, Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, partnerRepositoryDefinition, repositoryKind,
                            Collections.emptyList(), new Options(false, false), new Properties(), new Callbacks<>());
                    if (scopeDSL.getScopeDefinition().getDefinitions().contains(repositoryDefinition)) {
                        throw new DefinitionOverrideException("Can't add definition " + repositoryDefinition + " for scope " + scopeDSL.getScopeDefinition().getQualifier() + " as it already exists");
                    }
                    scopeDSL.getScopeDefinition().save(repositoryDefinition, false);
                    // Reached only after all three definitions are saved in order: String,
                    // PartnerInfoRepository, PartnerRepository.
                    return Unit.INSTANCE;
                case 1:
                    ScopeDSL scopeDSL2 = (ScopeDSL) obj;
                    if (scopeDSL2 == null) {
                        Intrinsics.checkNotNullParameter(scopeDSL2, "$receiver");
                        throw null;
                    }
                    StringQualifier stringQualifier2 = MainActivity.outletCodeQualifier;
                    // This uses the same type and qualifier as the first definition of kind 0, but
                    // NameResolver builds the value instead.
                    NameResolver nameResolver = NameResolver.INSTANCE;
                    ScopeDefinition qualifier2 = scopeDSL2.getScopeDefinition();
                    Kind definitionKind2 = Kind.Single; // Koin 2.1 keeps a scoped definition as Single within its scope
                    BeanDefinition definition2 = new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(String.class), stringQualifier2, nameResolver, definitionKind2,
                            Collections.emptyList(), new Options(false, true), new Properties(), new Callbacks<>());
                    // The test is inverted compared with kind 0: it saves and returns when the
                    // definition is absent, and otherwise falls through to the throw.
                    if (!scopeDSL2.getScopeDefinition().getDefinitions().contains(definition2)) {
                        scopeDSL2.getScopeDefinition().save(definition2, false);
                        return Unit.INSTANCE;
                    }
                    throw new DefinitionOverrideException("Can't add definition " + definition2 + " for scope " + scopeDSL2.getScopeDefinition().getQualifier() + " as it already exists");
                case 2:
                    ScopeDSL scopeDSL3 = (ScopeDSL) obj;
                    // Kinds 2 to 4 only check the receiver and return Unit without adding any
                    // definition.
                    if (scopeDSL3 != null) {
                        return Unit.INSTANCE;
                    }
                    Intrinsics.checkNotNullParameter(scopeDSL3, "$receiver");
                    throw null;
                case 3:
                    ScopeDSL scopeDSL4 = (ScopeDSL) obj;
                    if (scopeDSL4 != null) {
                        return Unit.INSTANCE;
                    }
                    Intrinsics.checkNotNullParameter(scopeDSL4, "$receiver");
                    throw null;
                case 4:
                    ScopeDSL scopeDSL5 = (ScopeDSL) obj;
                    if (scopeDSL5 != null) {
                        return Unit.INSTANCE;
                    }
                    Intrinsics.checkNotNullParameter(scopeDSL5, "$receiver");
                    throw null;
                default:
                    throw null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original Throwable itself. The outer throw only means the
            // method needs no return after it.
            throw sneakyThrow(thrown);
        }
    }

    public DiModule(int i) {
        // super(1) marks the function as taking one argument, the ScopeDSL receiver.
        super(1);
        this.kind = i;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is,
        // checked or not.
        throw (T) thrown;
    }
}
