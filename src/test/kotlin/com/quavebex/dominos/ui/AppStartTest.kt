package com.quavebex.dominos.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import backend.Backend
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.activity.MainActivity
import com.quavebex.dominos.ui.main.home.HomeFragment
import com.quavebex.dominos.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.annotation.KoinInternalApi
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/** The start: the Application's Koin graph, splash into MainActivity with Home, and a PNG of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend().start(0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRootDefinitionOfTheKoinGraphResolves() {
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
        assertTrue(definitions.size > 50)
        definitions.forEach { definition ->
            koin.get<Any>(definition.primaryType, definition.qualifier)
        }
    }

    @Test
    fun splashOpensMainActivityWhichShowsHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val screen = main.supportFragmentManager.findFragmentById(R.id.activity_landing_content_frame)
        assertTrue(screen is HomeFragment)

        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
