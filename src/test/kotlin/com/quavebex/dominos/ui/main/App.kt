package com.quavebex.dominos.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.activity.MainActivity
import com.quavebex.dominos.ui.main.checkout.CheckoutDialogFragment
import com.quavebex.dominos.ui.main.dialog.UpSellDialog
import com.quavebex.dominos.ui.main.landing.LandingFragment
import com.quavebex.dominos.ui.main.menu.MenuFragment
import com.quavebex.dominos.ui.main.product.ProductDetailsDialogFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The app as a user meets it: MainActivity started as the splash starts it, on an online phone,
 * and the user's hands — taps on the real views, typing in the real fields — with reads of what
 * the screens show. Views are looked up in the topmost screen that holds them (sheets first).
 */
class App private constructor(private val controller: ActivityController<MainActivity>) {
    /** The activity shown now: a new one once it recreates itself (as on a change of language). */
    val activity: MainActivity get() = controller.get()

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

    /** The shown view of [id], from the topmost resumed sheet or screen that has one (a pager's other pages are not), else the activity's. */
    fun viewOrNull(id: Int): View? {
        fun View.shown(): View? = takeIf { it.id == id && it.isShown }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).shown() } }
        fragments().reversed().filter { it.isResumed }.forEach { fragment ->
            val root = (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment.view
            root?.shown()?.let { return it }
        }
        return activity.window.decorView.shown()
    }

    fun view(id: Int): View {
        Jobs.await("view ${activity.resources.getResourceEntryName(id)} shown") { viewOrNull(id) != null }
        return viewOrNull(id)!!
    }

    /** The text a view (or a TextInputLayout's field) shows. */
    fun text(id: Int): String = view(id).let { (it as? TextInputLayout)?.editText ?: it as TextView }.text.toString()

    /** The shown view that shows [text], in the topmost sheet or screen that has one. */
    fun find(text: String): View {
        fun View.find(): View? = takeIf { it is TextView && it.text.toString() == text && it.isShown }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        fun find() = fragments().reversed().firstNotNullOfOrNull { ((it as? DialogFragment)?.dialog?.window?.decorView ?: it.view)?.find() }
        Jobs.await("'$text' shown") { find() != null }
        return find()!!
    }

    /** The row that shows [text] somewhere in it, in the shown list [id] of the topmost resumed screen that has one (scrolled to, as a user does). */
    fun row(id: Int, text: String): View {
        fun View.shows(): Boolean = this is TextView && this.text.toString() == text ||
            this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() }
        var next = 0
        fun find(): View? {
            val list = fragments().reversed().asSequence().filter { it.isResumed }
                .mapNotNull { ((it as? DialogFragment)?.dialog?.window?.decorView ?: it.view)?.findViewById<RecyclerView>(id) }
                .firstOrNull { it.isShown } ?: return null
            return (0 until list.childCount).map(list::getChildAt).firstOrNull { it.shows() }
                ?: null.also { list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(next++ % it) } }
        }
        Jobs.await("row '$text'") { find() != null }
        return find()!!
    }

    /** The rows a list lays out (those in its window), once it holds [count] of them. */
    fun rows(id: Int, count: Int): List<View> {
        Jobs.await("$count rows in ${activity.resources.getResourceEntryName(id)}") {
            (viewOrNull(id) as? RecyclerView)?.let { it.adapter?.itemCount == count && (count == 0 || it.childCount > 0) } == true
        }
        return (view(id) as ViewGroup).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    }

    /** Real time: the throttle runs on RxJava's clock, which the emulated clock's jumps (idleFor) don't move. */
    private fun realMillis() = System.nanoTime() / 1_000_000

    /** A tap: the app's throttled clicks drop a second tap on a view within 1 s, so a user waits. */
    fun click(id: Int) = click(view(id))

    fun click(view: View) {
        lastClick[view]?.let { val wait = it + 1_100 - realMillis(); if (wait > 0) Thread.sleep(wait) }
        Jobs.idle()
        // A switch toggles on a tap even when only its change listener hears it.
        check(view.performClick() || view is Checkable) { "nothing handles a tap on ${view.id.takeIf { it > 0 }?.let(view.resources::getResourceEntryName)}" }
        lastClick[view] = realMillis()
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

    /** The text of [textId] in each row of list [id], once it holds [count] of them. */
    fun texts(id: Int, textId: Int, count: Int): List<String> = rows(id, count).map { it.findViewById<TextView>(textId).text.toString() }

    /** Taps the menu's category tab [title]. */
    fun tab(title: String) {
        val tabs = view(R.id.tab_layout) as TabLayout
        fun tab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.customView?.findViewById<TextView>(R.id.title)?.text?.toString() == title }
        Jobs.await("tab $title") { tab() != null }
        click(tab()!!.view)
    }

    /** Adds the pizza [name] from the menu's list: its row's button opens its sheet, whose basket button adds it; a swap offered then is declined. */
    fun add(name: String) {
        fun total() = (viewOrNull(R.id.basket_total_text) as TextView?)?.text?.toString()
        val before = total()
        click(row(R.id.products_recycler, name).findViewById(R.id.button))
        await<ProductDetailsDialogFragment>()
        click(view(R.id.add_basket_bar).findViewById(R.id.basket_button))
        Jobs.await("$name added") { shown<ProductDetailsDialogFragment>() == null || shown<UpSellDialog>() != null }
        if (shown<UpSellDialog>() != null) click(R.id.close_btn)
        Jobs.await("$name added") { shown<ProductDetailsDialogFragment>() == null }
        // The basket bar's total changes once the shop has priced the basket with the new line.
        Jobs.await("$name priced") { total().let { it != null && it != before && !it.contains(Regex("\\b0,00\\b")) } }
    }

    /** Signed in on Home: delivery now to a saved address near Mariahilf (101), [pizzas] added from its menu and checkout opened by the basket bar's button, priced. */
    fun checkout(vararg pizzas: String): CheckoutDialogFragment {
        Jobs.addAddress()
        click(R.id.order_button)
        await<LandingFragment>()
        Jobs.await("saved address") { text(R.id.address_text).contains("Mariahilfer") }
        click(R.id.delivery_button)
        click(R.id.reorder_button)
        await<MenuFragment>()
        tab("Pizzas")
        pizzas.forEach(::add)
        val calculations = Jobs.backend.answered("api/store/basket/calculate")
        click(R.id.basket_button)
        // Checkout shows the menu's last total at once; its own calculation is answered before the test goes on.
        return await<CheckoutDialogFragment>().also { Jobs.await("priced") { viewOrNull(R.id.total_text) != null && Jobs.backend.answered("api/store/basket/calculate") > calculations } }
    }

    /** The user leaves the app for another and comes back: the activity is stopped, then restarted. */
    fun leaveAndReturn() {
        controller.pause().stop()
        Jobs.idle()
        controller.restart().resume()
        Jobs.idle()
    }

    /** Opens the drawer (as it stands once slid open) and taps its item [id]. */
    fun drawer(id: Int) {
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        click(id)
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
        /** MainActivity with a new customer [email] signed in through the sign-in sheet. */
        fun signedIn(email: String): App {
            Jobs.signUp(email)
            return start().apply { signIn(email) }
        }

        /** MainActivity on a phone-sized, online device, with its first screen shown. */
        fun start(): App {
            RuntimeEnvironment.setQualifiers("w411dp-h891dp")
            Jobs.online()
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            started = controller
            Jobs.idle()
            return App(controller)
        }

        private var started: ActivityController<MainActivity>? = null

        /** For @After: closes the activity [start] opened, so its screens don't outlive the test. */
        fun stop() {
            started?.pause()?.stop()?.destroy()
            started = null
        }
    }
}
