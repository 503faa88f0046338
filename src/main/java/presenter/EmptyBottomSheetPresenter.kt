package presenter

import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView

/**
 * Presenter of the screens that have no logic of their own: it only holds the attached view for
 * the base screen's lifecycle.
 */
class EmptyBottomSheetPresenter : BasePresenter2<MvpView>()
