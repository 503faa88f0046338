/*
 * Shows a splash screen for a fixed three seconds and then opens MainActivity, playing a bundled
 * video during that time when a feature flag asks for one. onCreate posts the navigation runnable
 * before it starts any video, so the timing of navigation does not depend on the video's length or
 * playback. The Handler, PlayerView and ExoPlayer are kept in fields so that onDestroy can cancel
 * the pending navigation and release the player.
 */
package com.quavebex.dominos.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.quavebex.dominos.ui.base.BaseActivity
import com.quavebex.dominos.ui.base.MvpView
import presenter.EmptyBottomSheetPresenter
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.activity.MainActivity
import databinding.ActivitySplashBinding
import app.util.FeatureFlags

class SplashActivity : BaseActivity<ActivitySplashBinding, MvpView, EmptyBottomSheetPresenter>() {

    private var handler: Handler? = null
    private var playerView: PlayerView? = null
    private var exoPlayer: ExoPlayer? = null
    /**
     * Kept as a single instance so that onDestroy can remove exactly the callback that was posted.
     */
    private val navigateRunnable = Runnable { navigateToMain() }

    override fun getLayoutResId(): Int = R.layout.activity_splash

    override fun createPresenter() = EmptyBottomSheetPresenter()

    fun setupListeners() {
        // Aquí puedes agregar listeners si es necesario
    }

    fun observeViewModel() {
        // No se necesita observar nada
    }

    override fun initViews() {
        super.initViews()
        setToolbarVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySplashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // Handing the binding to the base class lets startVideoPlayback reach the splash views
        // through binding.
        setBinding(binding)

        // Extender el layout bajo las barras del sistema
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Navegar a la pantalla principal tras 3 segundos
        handler = Handler()
        // Handler() uses the looper of the calling thread, which is the main thread here, so
        // navigateToMain runs on it after 3000 ms.
        handler?.postDelayed(navigateRunnable, 3000)

        // Verificar si el flavor usa un video de splash
        if (FeatureFlags.isPrimaryVideoSplash()
            || FeatureFlags.isAlternateVideoSplash()
            || FeatureFlags.isSecondaryVideoSplash()
        ) {
            startVideoPlayback()
        }
    }

    private fun startVideoPlayback() {
        // Ocultar la vista estática y mostrar el video
        (binding as ActivitySplashBinding?)?.staticSplashView?.visibility = View.GONE
        (binding as ActivitySplashBinding?)?.videoContainer?.visibility = View.VISIBLE
        (binding as ActivitySplashBinding?)?.videoOverlay?.visibility = View.VISIBLE

        playerView = (binding as ActivitySplashBinding?)?.playerView

        val videoResId: Int = when {
            // Only the alternate flag picks the dragon resource; the primary and secondary flags
            // both fall through to splash_video.
            FeatureFlags.isAlternateVideoSplash() -> R.raw.dragon_splash_724
            else -> R.raw.splash_video
        }

        val videoUri = Uri.parse(
            "android.resource://${packageName}/$videoResId"
        )

        // Ajustar el video para rellenar la vista
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // Preparar el reproductor ExoPlayer
        val player = ExoPlayer.Builder(this).build()
        exoPlayer = player
        playerView?.player = player
        // Controls are turned off so that taps on the splash do not bring up playback UI.
        playerView?.useController = false
        val mediaItem = MediaItem.fromUri(videoUri)

        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    private fun navigateToMain() {
        // Skips launching MainActivity when this activity is already finishing, for instance after
        // the user backs out before the delay ends.
        if (!isFinishing) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        // Removing the callback stops a pending navigation from opening MainActivity after this
        // activity is gone, and the player is detached from the view before it is released.
        handler?.removeCallbacks(navigateRunnable)
        playerView?.player = null
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }
}
