/*
 * Declares the screen callbacks the profile-detail presenter drives; each has an empty default
 * body, so an implementer overrides only the ones it needs.
 */
package com.quavebex.dominos.ui.main.profile.details

import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.ui.base.MvpView

interface ProfileDetailView : MvpView {
	fun showSuccess(message: String?) {}
	fun showWarning(message: String?) {}
	fun showProfileDetail(profileDetail: ProfileDetail) {}
	override fun showError(error: String) {}
	fun showConsent(consent: ConsentResponse) {}
	fun showConsentError(error: String) {}
}
