package app.di

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import app.messages.MessageDisplayer
import app.prefs.AppPreferences
import io.reactivex.Observable
import navigation.FragmentNavigator
import org.koin.core.module.Module
import org.koin.dsl.module
import social.login.SocialLoginManager

/**
 * What the screens inject that belongs to the running activity: its navigator and message
 * dialogs, the social sign-in helper, and the stream of sign-in changes. Each activity loads its
 * own copy on creation, replacing the one of the activity before.
 */
object ActivityKoinModule {

    fun create(activity: AppCompatActivity): Module = module {
        single { FragmentNavigator(activity.supportFragmentManager) }
        single { MessageDisplayer(activity) }
        single { SocialLoginManager() }
        single { loginStateStream(get()) }
    }

    /**
     * Emits whether the user is signed in each time the stored "login" flag changes; nothing is
     * emitted on subscription.
     */
    private fun loginStateStream(preferences: AppPreferences): Observable<Boolean> =
        Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == "login") emitter.onNext(preferences.isLoggedIn())
            }
            preferences.registerListener(listener)
            emitter.setCancellable { preferences.unregisterListener(listener) }
        }
}
