/*
 * Sets up the whole process: forces the light theme, applies the "de" locale to the base context,
 * and starts Koin with the core, network, repository and view-model modules so that later inject()
 * calls can resolve.
 */
package com.quavebex.dominos.ui.application

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.di.coreModule
import app.di.networkModule
import app.di.repositoryModule
import app.di.viewModelModule
import app.locale.LocaleHelper
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

open class DominosApp : Application() {

    private fun initKoin(): KoinApplication {
        // startKoin installs one global container, so calling it a second time in the same process
        // throws.
        return startKoin {
            androidLogger(Level.INFO)
            androidContext(this@DominosApp)
            modules(
                listOf(
                    coreModule,
                    networkModule,
                    repositoryModule,
                    viewModelModule
                )
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        // The context is wrapped here, before onCreate, so resources resolved through it use the
        // chosen language from the start.
        super.attachBaseContext(LocaleHelper.setLanguage(base, "de"))
    }

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Initialize koin
        initKoin()

    }
}
