package com.quavebex.dominos.io.models.game

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * Answer to playing a game code; data says whether the code won and the message to show.
 */
@Parcelize
data class GameResponse(
    @Expose
    @SerializedName("data")
    val data: GameData? = null,
) : BaseResponse() {

    @Parcelize
    data class GameData(
        @Expose
        @SerializedName("is_win")
        val isWin: Boolean = false,
        @Expose
        @SerializedName("message")
        val message: String? = null,
    ) : Parcelable
}
