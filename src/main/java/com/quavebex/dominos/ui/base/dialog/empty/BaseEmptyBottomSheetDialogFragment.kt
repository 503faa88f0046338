/*
 * Gives bottom sheet dialogs that need no screen logic of their own a base whose presenter is
 * always a new EmptyBottomSheetPresenter.
 */
package com.quavebex.dominos.ui.base.dialog.empty

import androidx.databinding.ViewDataBinding
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import presenter.EmptyBottomSheetPresenter

abstract class BaseEmptyBottomSheetDialogFragment<M : ViewDataBinding> : BaseBottomSheetDialogFragment<M, MvpView, EmptyBottomSheetPresenter>() {
    override fun createPresenter(): EmptyBottomSheetPresenter = EmptyBottomSheetPresenter()
}
