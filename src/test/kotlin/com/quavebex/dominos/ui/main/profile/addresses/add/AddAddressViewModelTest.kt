/*
 * Checks AddAddressViewModel's store lookup by coordinates against the test backend. The model is
 * attached to a recording view from Calls, and its address flow's data and network state are
 * observed with the model's own observers, as the screen wires them. Each submitStoreCoords then
 * reaches the view as either showStoreCoords or showError.
 */
package com.quavebex.dominos.ui.main.profile.addresses.add

import com.quavebex.dominos.io.models.profile.ProfileStoreCoordRequest
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The store that delivers to a place on the map. */
@RunWith(RobolectricTestRunner::class)
class AddAddressViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun storeByCoordinatesIsTheOneDeliveringThereAndFarAwayShowsTheShopsMessage() {
        Jobs.signUp("alma@example.at")
        val model = koin<AddAddressViewModel>()
        val rec = Calls(AddAddressView::class.java)
        model.attachView(rec.view, rec.owner.lifecycle)
        // Without these observers the lookup's result would not be passed to the recorded view.
        model.getProfileAddressFlow().data.observe(rec.owner, model.storeCoordsResult)
        model.getProfileAddressFlow().networkState.observe(rec.owner, model.loadState)

        model.submitStoreCoords(ProfileStoreCoordRequest("48.1960", "16.3420"))
        rec.await("showStoreCoords")
        assertEquals("101", rec.arg<StoreByCoords>("showStoreCoords").id)

        // Graz is outside every store's delivery area.
        model.submitStoreCoords(ProfileStoreCoordRequest("47.0707", "15.4395"))
        rec.await("showError")
        assertEquals("Sorry, none of our stores delivers to this location yet.", rec.arg("showError"))
        // The far-away lookup adds no second showStoreCoords; only the first lookup's call is
        // recorded.
        assertTrue(rec.names().count { it == "showStoreCoords" } == 1)
    }
}
