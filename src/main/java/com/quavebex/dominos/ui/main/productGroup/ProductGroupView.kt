/*
 * Contract for the product group screen: only the states MvpView declares.
 */
package com.quavebex.dominos.ui.main.productGroup

import com.quavebex.dominos.ui.base.MvpView

interface ProductGroupView : MvpView
