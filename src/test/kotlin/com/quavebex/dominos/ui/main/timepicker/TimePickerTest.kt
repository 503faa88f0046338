/*
 * Opens the two order-time sheets over a MainActivity and checks what they leave in the
 * MenuController from Koin, which holds the store, the time slot and the store time id. main is
 * lazy so that Jobs.online runs before the activity starts. show and click each idle the main
 * looper for a second, so the sheet's work has finished before anything is checked. The fragment
 * result listener records every bundle, so a test can tell whether a sheet sent a result at all.
 */
package com.quavebex.dominos.ui.main.timepicker

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.basket.MenuController
import com.quavebex.dominos.R
import com.quavebex.dominos.custom.viewgroup.timepicker.TimePickerSelectionView
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.address.stores.StoreTime
import com.quavebex.dominos.io.repositories.main.CarryOutArgs
import com.quavebex.dominos.io.repositories.main.StoreTimesAction
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import com.quavebex.dominos.ui.main.activity.MainActivity
import com.quavebex.dominos.ui.main.timepicker.stepOne.TimePickerStepOneFragment
import com.quavebex.dominos.ui.main.timepicker.stepTwo.TimePickerStepTwoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The order-time sheets: the chosen slot lives in the shared MenuController. */
@RunWith(RobolectricTestRunner::class)
class TimePickerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val results = mutableListOf<Bundle>()

    /** MainActivity (its start screen resets the order), listening for the time result ("49") as the landing does. */
    private val main by lazy {
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            main.supportFragmentManager.setFragmentResultListener("49", main) { _, bundle -> results += bundle }
        }
    }

    /** Shows [sheet] over MainActivity. */
    private fun show(sheet: DialogFragment): DialogFragment {
        sheet.show(main.supportFragmentManager, "time")
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        return sheet
    }

    private fun click(sheet: DialogFragment, id: Int) {
        sheet.dialog!!.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    @Test
    fun closingStepTwoDropsTheSlotAndStepOneReorderTakesTheStoresNow() {
        Jobs.online()
        // The activity is built before the store is set, so the start screen's reset cannot
        // overwrite it.
        main
        val menus = koin<MenuController>()
        menus.store = Store(id = "101", storesTimes = listOf(StoreTime("101", "NOW", false), StoreTime("101", "13:00", false)))

        val two = show(TimePickerStepTwoFragment())
        menus.timeSlot = "13:00"
        // Closing step two falls back to NOW, clears the store time id and sends no result.
        click(two, R.id.close_button)
        assertEquals("NOW", menus.timeSlot)
        assertNull(menus.storeTimeId)
        assertEquals(0, results.size)

        menus.timeSlot = "13:00"
        val one = show(TimePickerStepOneFragment())
        // Reorder on step one takes the store's NOW time, sets its store time id and sends exactly
        // one result, with reorder 0.
        click(one, R.id.reorder_button)
        assertEquals("NOW", menus.timeSlot)
        assertEquals("101", menus.storeTimeId)
        assertEquals(0, results.single().getInt("reorder"))
    }
}
