/*
 * Contract for the deals group screen: only the states MvpView declares.
 */
package com.quavebex.dominos.ui.main.deals.group

import com.quavebex.dominos.ui.base.MvpView

interface DealsGroupView : MvpView
