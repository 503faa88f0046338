package com.quavebex.dominos.io.models.jcc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The JCC payment form of a created order. No screen reads its fields.
 */
@Parcelize
class JccForm : Parcelable
