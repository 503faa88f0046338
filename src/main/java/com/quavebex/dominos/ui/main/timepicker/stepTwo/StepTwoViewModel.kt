package com.quavebex.dominos.ui.main.timepicker.stepTwo

import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView

/**
 * Presenter of the time picker's second step (TimePickerStepTwoFragment): holds no state; the
 * chosen time lives in the shared MenuController.
 */
class StepTwoViewModel : BasePresenter2<MvpView>()
