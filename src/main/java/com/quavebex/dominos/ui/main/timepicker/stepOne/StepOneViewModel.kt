package com.quavebex.dominos.ui.main.timepicker.stepOne

import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView

/**
 * Presenter of the time picker's first step (TimePickerStepOneFragment): holds no state; the chosen
 * time lives in the shared MenuController.
 */
class StepOneViewModel : BasePresenter2<MvpView>()
