/*
 * View callbacks for laws results, both with empty default bodies.
 */
package app.laws

import com.quavebex.dominos.io.models.web.WebLawsResponse
import com.quavebex.dominos.ui.base.MvpView

interface LawsView : MvpView {
    fun onLawsLoaded(response: WebLawsResponse?) {}
    fun onLawsError(error: String) {}
}
