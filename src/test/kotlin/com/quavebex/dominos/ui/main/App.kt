package com.quavebex.dominos.ui.main

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The app as a user meets it: MainActivity started as the splash starts it, on an online phone,
 * and the user's hands — taps on the real views, typing in the real fields — with reads of what
 * the screens show. Views are looked up in the topmost screen that holds them (sheets first).
 */
class App private constructor(val activity: MainActivity) {
    private val lastClick = HashMap<View, Long>()

    /** Every fragment shown, the activity's and their children's, in the order they were added. */
    fun fragments(): List<Fragment> {
        fun walk(manager: FragmentManager): List<Fragment> =
            manager.fragments.filter { it.isAdded }.flatMap { listOf(it) + walk(it.childFragmentManager) }
        return walk(activity.supportFragmentManager)
    }

    inline fun <reified T : Fragment> shown(): T? = fragments().lastOrNull { it is T && it.isVisible } as T?

    /** The screen of type [T], once it shows. */
    inline fun <reified T : Fragment> await(): T = Jobs.await("${T::class.simpleName} shown") { shown<T>() != null }.let { shown<T>()!! }

    /** The full screen in the activity's content frame. */
    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.activity_landing_content_frame)

    /** The shown view of [id], from the topmost sheet or screen that has one, else the activity's. */
    fun viewOrNull(id: Int): View? {
        fun View.shown(): View? = takeIf { it.id == id && it.isShown }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).shown() } }
        fragments().reversed().forEach { fragment ->
            val root = (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment.view
            root?.shown()?.let { return it }
        }
        return activity.window.decorView.shown()
    }

    fun view(id: Int): View {
        Jobs.await("view ${activity.resources.getResourceEntryName(id)} shown") { viewOrNull(id) != null }
        return viewOrNull(id)!!
    }

    fun text(id: Int): String = (view(id) as TextView).text.toString()

    /** The shown view that shows [text], in the topmost sheet or screen that has one. */
    fun find(text: String): View {
        fun View.find(): View? = takeIf { it is TextView && it.text.toString() == text && it.isShown }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        fun find() = fragments().reversed().firstNotNullOfOrNull { ((it as? DialogFragment)?.dialog?.window?.decorView ?: it.view)?.find() }
        Jobs.await("'$text' shown") { find() != null }
        return find()!!
    }

    /** The row that shows [text] somewhere in it, in a shown list [id] of the topmost screen that has one. */
    fun row(id: Int, text: String): View {
        fun View.shows(): Boolean = this is TextView && this.text.toString() == text ||
            this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() }
        fun find() = fragments().reversed().asSequence()
            .mapNotNull { ((it as? DialogFragment)?.dialog?.window?.decorView ?: it.view)?.findViewById<RecyclerView>(id) }
            .filter { it.isShown }
            .flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
            .firstOrNull { it.shows() }
        Jobs.await("row '$text'") { find() != null }
        return find()!!
    }

    /** A tap: the app's throttled clicks drop a second tap on a view within 1 s, so a user waits. */
    fun click(id: Int) = click(view(id))

    fun click(view: View) {
        lastClick[view]?.let { val wait = it + 1_100 - SystemClock.elapsedRealtime(); if (wait > 0) Thread.sleep(wait) }
        Jobs.idle()
        // A check box toggles itself on a tap, without a click listener.
        check(view.performClick() || view is CompoundButton) { "nothing handles a tap on ${view.resources.getResourceEntryName(view.id)}" }
        lastClick[view] = SystemClock.elapsedRealtime()
        Jobs.idle()
    }

    /** Types into a field (an EditText, or a TextInputLayout's edit text), then lets its checks run. */
    fun type(id: Int, text: String) {
        val field = view(id).let { (it as? TextInputLayout)?.editText ?: it as EditText }
        field.requestFocus()
        field.setText(text)
        Thread.sleep(150)
        Jobs.idle()
    }

    /** Signs in through the sign-in sheet that Home's order button opens, as a user does. */
    fun signIn(email: String, password: String = Jobs.PASSWORD) {
        click(R.id.order_button)
        type(R.id.user_name_input, email)
        type(R.id.password_input, password)
        Jobs.await("sign-in enabled") { view(R.id.submit_button).isEnabled }
        click(R.id.submit_button)
        Jobs.await("signed in") { Jobs.koin<AppPreferences>().isLoggedIn() }
    }

    companion object {
        /** MainActivity on a phone-sized, online device, with its first screen shown. */
        fun start(): App {
            RuntimeEnvironment.setQualifiers("w411dp-h891dp")
            Jobs.online()
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            started = controller
            Jobs.idle()
            return App(controller.get())
        }

        private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

        /** For @After: closes the activity [start] opened, so its screens don't outlive the test. */
        fun stop() {
            started?.pause()?.stop()?.destroy()
            started = null
        }
    }
}
