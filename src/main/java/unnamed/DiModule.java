package unnamed;

import com.eldarel.partner.ui.main.MainActivity;

import app.franchise.order.repo.PartnerInfoRepository;
import app.franchise.order.repo.PartnerRepository;
import app.di.NameResolver;
import app.di.ParameterStringDefinition;
import app.client.core.di.PartnerInfoRepositoryDefinition;
import app.client.core.di.PartnerRepositoryDefinition;

import u.Unit;
import u.q.b.Function1;
import u.q.c.Intrinsics;
import u.q.c.Lambda;
import u.q.c.Reflection;

import y.c.c.g.BeanDefinition;
import y.c.c.g.Kind;
import y.c.c.g.Options;
import y.c.c.h.DefinitionOverrideException;
import y.c.c.m.Qualifier;
import y.c.c.m.StringQualifier;
import y.c.d.ScopeDSL;

/**
 * Each static instance fills a ScopeDSL according to its kind. Kind 0 registers an outlet-code
 * String and two partner repositories, kind 1 registers only the outlet-code String, and kinds 2
 * to 4 register nothing.
 */
public final class DiModule extends Lambda implements Function1<Object, Object> {
    public static final DiModule dataModule = new DiModule(3);
    public static final DiModule defaultModule = new DiModule(0);
    public static final DiModule emptyModule = new DiModule(4);
    public static final DiModule mainModule = new DiModule(1);
    public static final DiModule scopeModule = new DiModule(2);
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    ScopeDSL scopeDSL = (ScopeDSL) obj;
                    if (scopeDSL == null) {
                        Intrinsics.a("$receiver");
                        throw null;
                    }
                    // The outletCodeQualifier keys this String definition, so it can be resolved
                    // apart from other String definitions in the same scope.
                    StringQualifier stringQualifier = MainActivity.outletCodeQualifier;
                    ParameterStringDefinition parameterStringDefinition = ParameterStringDefinition.INSTANCE;
                    Qualifier qualifier = scopeDSL.b;
                    Kind definitionKind = Kind.Scoped;
                    BeanDefinition definition = new BeanDefinition<>(stringQualifier, qualifier, Reflection.a(String.class));
                    definition.a(parameterStringDefinition);
                    definition.a(definitionKind);
                    scopeDSL.a(definition, new Options(false, true));
                    // If an equal definition is already in the scope, this throws
                    // DefinitionOverrideException instead of replacing it. Invoking kind 0 twice
                    // on one ScopeDSL therefore fails at this first definition.
                    if (scopeDSL.definitions.contains(definition)) {
                        throw new DefinitionOverrideException("Can't add definition " + definition + " for scope " + scopeDSL.b + " as it already exists");
                    }
                    scopeDSL.definitions.add(definition);
                    PartnerInfoRepositoryDefinition partnerInfoRepositoryDefinition = PartnerInfoRepositoryDefinition.INSTANCE;
                    Qualifier infoQualifier = scopeDSL.b;
                    Kind infoKind = Kind.Scoped;
                    // A null qualifier binds the repository by its type alone.
                    BeanDefinition infoDefinition = new BeanDefinition<>(null, infoQualifier, Reflection.a(PartnerInfoRepository.class));
                    infoDefinition.a(partnerInfoRepositoryDefinition);
                    infoDefinition.a(infoKind);
                    scopeDSL.a(infoDefinition, new Options(false, false));
                    if (scopeDSL.definitions.contains(infoDefinition)) {
                        throw new DefinitionOverrideException("Can't add definition " + infoDefinition + " for scope " + scopeDSL.b + " as it already exists");
                    }
                    scopeDSL.definitions.add(infoDefinition);
                    PartnerRepositoryDefinition partnerRepositoryDefinition = PartnerRepositoryDefinition.INSTANCE;
                    Qualifier repositoryQualifier = scopeDSL.b;
                    Kind repositoryKind = Kind.Scoped;
                    BeanDefinition repositoryDefinition = new BeanDefinition<>(null, repositoryQualifier, Reflection.a(PartnerRepository.class));
                    repositoryDefinition.a(partnerRepositoryDefinition);
                    repositoryDefinition.a(repositoryKind);
                    scopeDSL.a(repositoryDefinition, new Options(false, false));
                    if (scopeDSL.definitions.contains(repositoryDefinition)) {
                        throw new DefinitionOverrideException("Can't add definition " + repositoryDefinition + " for scope " + scopeDSL.b + " as it already exists");
                    }
                    scopeDSL.definitions.add(repositoryDefinition);
                    return Unit.INSTANCE;
                case 1:
                    ScopeDSL scopeDSL2 = (ScopeDSL) obj;
                    if (scopeDSL2 == null) {
                        Intrinsics.a("$receiver");
                        throw null;
                    }
                    // Same qualifier and type as the String in kind 0, but this one is supplied by
                    // NameResolver instead of ParameterStringDefinition.
                    StringQualifier stringQualifier2 = MainActivity.outletCodeQualifier;
                    NameResolver nameResolver = NameResolver.INSTANCE;
                    Qualifier qualifier2 = scopeDSL2.b;
                    Kind definitionKind2 = Kind.Scoped;
                    BeanDefinition definition2 = new BeanDefinition<>(stringQualifier2, qualifier2, Reflection.a(String.class));
                    definition2.a(nameResolver);
                    definition2.a(definitionKind2);
                    scopeDSL2.a(definition2, new Options(false, true));
                    // A definition is added only if no equal one exists; otherwise the
                    // DefinitionOverrideException below is thrown.
                    if (!scopeDSL2.definitions.contains(definition2)) {
                        scopeDSL2.definitions.add(definition2);
                        return Unit.INSTANCE;
                    }
                    throw new DefinitionOverrideException("Can't add definition " + definition2 + " for scope " + scopeDSL2.b + " as it already exists");
                case 2:
                    ScopeDSL scopeDSL3 = (ScopeDSL) obj;
                    // Kinds 2 to 4 only require a non-null receiver and leave the scope unchanged.
                    if (scopeDSL3 != null) {
                        return Unit.INSTANCE;
                    }
                    Intrinsics.a("$receiver");
                    throw null;
                case 3:
                    ScopeDSL scopeDSL4 = (ScopeDSL) obj;
                    if (scopeDSL4 != null) {
                        return Unit.INSTANCE;
                    }
                    Intrinsics.a("$receiver");
                    throw null;
                case 4:
                    ScopeDSL scopeDSL5 = (ScopeDSL) obj;
                    if (scopeDSL5 != null) {
                        return Unit.INSTANCE;
                    }
                    Intrinsics.a("$receiver");
                    throw null;
                default:
                    // An unknown kind throws NullPointerException, which the catch rethrows
                    // unchanged.
                    throw null;
            }
        } catch (Throwable thrown) {
            // Every Throwable is rethrown as it is, not wrapped, so invoke need not declare the
            // exceptions thrown by the definition calls.
            throw sneakyThrow(thrown);
        }
    }

    public DiModule(int i) {
        super(1);
        this.kind = i;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates; the
        // RuntimeException return type only lets callers write a throw statement.
        throw (T) thrown;
    }
}
