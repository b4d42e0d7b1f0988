package app.common.util.di.ext

import android.content.ComponentCallbacks
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Loads the screen's own definitions into the running Koin. They may override those of an earlier
 * visit, so the screen can be opened again.
 */
fun ComponentCallbacks.registerOnContext(declaration: Module.() -> Unit) {
    loadKoinModules(module(override = true, moduleDeclaration = declaration))
}
