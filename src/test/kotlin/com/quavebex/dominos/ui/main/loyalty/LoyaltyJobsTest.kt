package com.quavebex.dominos.ui.main.loyalty

import backend.Backend
import com.quavebex.dominos.Jobs
import com.quavebex.dominos.Jobs.await
import com.quavebex.dominos.Jobs.koin
import com.quavebex.dominos.Jobs.observe
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Loyalty enrolment: the customer accepts the loyalty consent (issue 13). */
@RunWith(RobolectricTestRunner::class)
class LoyaltyJobsTest {
    companion object {
        lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend().apply { start(0) }
        }
    }

    @Before
    fun online() = Jobs.online()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCustomerEnrolsByAcceptingTheLoyaltyConsent() {
        Jobs.customer(backend)
        val vm = koin<LoyaltyViewModel>()
        var seen: ConsentResponse? = null
        var updated = false
        val screen = Jobs.attach(vm, object : LoyaltyView {
            override fun showProfileDetail(profileDetail: ProfileDetail) {}
            override fun showProfileDetailError(error: String) {}
            override fun showProfileDetailUpdated() { updated = true }
            override fun showPages(pagesResponse: PagesResponse) {}
            override fun showPagesError(error: String) {}
            override fun showConsent(consent: ConsentResponse) { seen = consent }
            override fun showConsentError(error: String) {}
        })
        vm.observeConsent().observe(screen, vm.consentLiveData, vm.loyaltyLiveData)
        vm.observeProfileDetail().observe(screen, vm.profileDetailLiveData, vm.profileDetailUpdateLiveData)

        vm.submitConsent("profile")
        val privacyMore = await { seen }.options!!.filterNotNull().single { it.isPrivacyMore() }
        assertEquals(false, privacyMore.ticked)

        // The enrol form's submit: the consents as they are, the loyalty one accepted.
        val gdpr = seen!!.options!!.filterNotNull().associate { it.checkbox to (it.ticked || it.isPrivacyMore()) }
        vm.updateProfileDetail(ProfileDetailUpdateRequest(gdpr = gdpr.toMutableMap()))
        await { updated.takeIf { it } }
        seen = null
        vm.submitConsent("profile")
        assertEquals(true, await { seen }.options!!.filterNotNull().single { it.isPrivacyMore() }.ticked)
    }
}
