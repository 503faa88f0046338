/*
 * View contract for the tracker screen: implementers must handle order results and errors, while
 * the profile callbacks default to doing nothing.
 */
package com.quavebex.dominos.ui.main.tracker

import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.tracker.Order
import com.quavebex.dominos.ui.base.MvpView

interface TrackerView: MvpView {

    fun showOrder(order: Order?)
    fun showOrderError(error: String)
    fun showProfile(profileDetail: ProfileDetail) {}
    fun showProfileError(error: String) {}

}
