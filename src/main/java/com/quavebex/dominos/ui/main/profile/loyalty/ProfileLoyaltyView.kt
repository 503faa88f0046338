package com.quavebex.dominos.ui.main.profile.loyalty

import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.ui.base.MvpView

/**
 * What ProfileLoyaltyViewModel reports to the loyalty tab: its pages and the loyalty consent.
 */
interface ProfileLoyaltyView : MvpView {

    fun onPagesLoaded(pages: PagesResponse)

    fun onPagesError(error: String)

    fun onConsentLoaded(consent: ConsentResponse)

    fun onConsentError(error: String)
}
