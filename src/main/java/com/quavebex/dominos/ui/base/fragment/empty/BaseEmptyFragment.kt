package com.quavebex.dominos.ui.base.fragment.empty

import androidx.databinding.ViewDataBinding
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import presenter.EmptyBottomSheetPresenter

/**
 * Full screens without a presenter of their own: subclasses only supply the binding; every
 * instance gets its own EmptyBottomSheetPresenter.
 */
abstract class BaseEmptyFragment<M : ViewDataBinding> : BaseFragment<M, MvpView, EmptyBottomSheetPresenter>() {
    override fun createPresenter(): EmptyBottomSheetPresenter = EmptyBottomSheetPresenter()
}
