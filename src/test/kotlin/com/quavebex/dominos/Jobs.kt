package com.quavebex.dominos

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.task.RepoResponse
import backend.Backend
import com.quavebex.dominos.io.models.auth.SignInRequest
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.auth.ValidateAuthRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.SignInCall
import com.quavebex.dominos.io.repositories.main.SignUpCall
import com.quavebex.dominos.io.repositories.main.ValidateAuthCall
import com.quavebex.dominos.ui.base.BasePresenter
import com.quavebex.dominos.ui.base.MvpView
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.atomic.AtomicInteger

/** What the job tests share: the screen's lifecycle, waiting for results, a signed-up customer. */
object Jobs {
    private val count = AtomicInteger()

    /** A lifecycle owner in RESUMED, standing where the screen would. */
    class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /** The emulated device is online: its active network reaches the internet. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    fun email(name: String) = "$name${count.incrementAndGet()}-${System.nanoTime() % 100000}@example.com"

    /** Runs the main looper until [value] gives a non-null result (10 s at most). */
    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("no result in time")
            Thread.sleep(10)
        }
    }

    /** The screen's wiring: the view attached, the repository's result and state streams observed. */
    fun <V : MvpView> attach(presenter: BasePresenter<V>, view: V, screen: Screen = Screen()): Screen {
        presenter.attachView(view, screen.lifecycle)
        return screen
    }

    fun RepoResponse.observe(screen: Screen, data: Observer<*>?, state: Observer<*>?) {
        data?.let { this.data.observe(screen, it) }
        state?.let { networkState.observe(screen, it) }
    }

    /** The mailbox's last value of `key=` (the verification hash, a temporary password). */
    fun mailed(backend: Backend, email: String, key: String): String =
        backend.mailbox(email).last().substringAfter("$key=").trim()

    /** An account signed up with every consent and confirmed by its e-mail hash; the app is signed in. */
    fun customer(backend: Backend, email: String = email("customer"), password: String = "secret1",
                 referralCode: String? = null): String {
        val auth = koin<AuthRepository>()
        val results = mutableListOf<Any>()
        auth.response.data.observe(Screen(), Observer<Any> { results.add(it) })
        val context = RuntimeEnvironment.getApplication()
        auth.loadData(context, SignUpCall(SignUpRequest(email, password, password, "Anna", "Berg", contactPhone = "+43 660 1234567",
            gdpr = mutableMapOf("terms" to true, "newsletter" to true, "sms" to false, "info_loyalty" to false), referralCode = referralCode)))
        await { results.getOrNull(0) }
        auth.loadData(context, ValidateAuthCall(ValidateAuthRequest(mailed(backend, email, "hash"))) {})
        await { results.getOrNull(1) }
        return email
    }

    /** Signs the app in as [email] (a new session). */
    fun signIn(email: String, password: String = "secret1") {
        val auth = koin<AuthRepository>()
        var result: Any? = null
        auth.response.data.observe(Screen(), Observer<Any> { result = it })
        auth.loadData(RuntimeEnvironment.getApplication(), SignInCall(SignInRequest(email, password)))
        await { result }
    }
}
