package com.quavebex.dominos.ui.main.loyalty

import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.ui.base.MvpView

/**
 * What LoyaltyViewModel reports to the enrolment screen: profile, terms pages and consent.
 */
interface LoyaltyView : MvpView {

    fun showProfileDetail(profileDetail: ProfileDetail)

    fun showProfileDetailError(error: String)

    /** The enrolment's profile update went through. */
    fun showProfileDetailUpdated() {}

    fun showPages(pagesResponse: PagesResponse)

    fun showPagesError(error: String)

    fun showConsent(consent: ConsentResponse)

    fun showConsentError(error: String)
}
