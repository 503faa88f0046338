/*
 * Callbacks the profile information view model calls on the screen: download responses, generic
 * errors, and page results or errors, with the last two defaulting to no-ops.
 */
package com.quavebex.dominos.ui.main.profile.information

import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.ui.base.MvpView
import okhttp3.ResponseBody
import retrofit2.Response

interface ProfileInfoView : MvpView {
    fun showResponse(body: Response<ResponseBody>)
    fun showGenericError(error: String)

    fun showPages(pages: PagesResponse) {}
    fun showPagesError(error: String) {}


}
