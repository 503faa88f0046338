package com.quavebex.dominos.io.models.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The DSK Bank payment data of a created order. No screen reads its fields.
 */
@Parcelize
class DskData : Parcelable
