/*
 * Koin definitions that wire the app together: one Room database and the repository built on it,
 * the billing repository, the DataStore-backed preferences, two helpers and the screens' view
 * models. Koin resolves each get() by type across all loaded modules. So the data module's
 * BillingRepository needs the PreferencesRepository defined in the preferences module, and the
 * view models draw on both.
 */
package app.di

import additives.AdditiveDatabase
import additives.AdditiveRepository
import additives.AdditiveRepositoryImpl
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.additive.detail.AdditiveDetailViewModel
import app.preferences.PreferencesRepository
import app.preferences.UserSettingsImpl
import app.premium.PremiumViewModel
import app.settings.SettingsViewModel
import app.ui.list.AdditiveListViewModel
import com.branetro.veganadditives.billing.BillingRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import preferences.store.DelegatingDataStore
import repository.ThemeDialogRepository
import ui.about.AboutViewModel
import ui.home.HomeViewModel
import utils.FilterHelper

/** The app's Koin modules, started by Application.onCreate. */
object AppModules {
    val dataModule = module {
        // Room calls the lambda to create the database instance, so AdditiveDatabase's own open
        // helper and asset-filled schema are used. Declaring it single keeps one database for the
        // whole app.
        single { Room.databaseBuilder(androidContext(), "additives.db") { AdditiveDatabase() }.build() }
        single<AdditiveRepository> { AdditiveRepositoryImpl(get<AdditiveDatabase>().additiveDao()) }
        single { BillingRepository(androidContext(), get()) }
    }

    val viewModelModule = module {
        viewModel { HomeViewModel(get(), get()) }
        viewModel { AdditiveListViewModel(get(), get()) }
        viewModel { AdditiveDetailViewModel(get()) }
        viewModel { SettingsViewModel(get()) }
        viewModel { PremiumViewModel(get(), get()) }
        viewModel { AboutViewModel(get()) }
    }

    val contextModule = module {
        single { FilterHelper() }
        single { ThemeDialogRepository() }
    }

    val preferencesModule = module {
        single<DataStore<Preferences>> {
            // This is single because DataStore allows only one active instance per file, here the
            // file named settings.
            DelegatingDataStore(PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("settings") })
        }
        single<PreferencesRepository> { UserSettingsImpl(get()) }
    }
}
