package com.quavebex.dominos.io.models.web

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * A side-menu legal page: its title and its HTML content.
 */
@Parcelize
data class WebLawsResponse(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("content")
    val content: String? = null,
) : BaseResponse()
