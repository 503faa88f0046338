/*
 * View contract through which HomeViewModel hands banners back or ends progress.
 */
package com.quavebex.dominos.ui.main.home

import com.quavebex.dominos.io.models.banners.Banner
import com.quavebex.dominos.ui.base.MvpView

interface HomeView : MvpView {
    fun showBanners(banners: List<Banner>) {}
    fun hideProgress()
}
