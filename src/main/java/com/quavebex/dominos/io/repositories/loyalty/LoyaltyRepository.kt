package com.quavebex.dominos.io.repositories.loyalty

import android.content.Context
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class LoyaltyRepository(private val apiRepository: ApiInterface) :
    CoroutineRepository<LoyaltyRequest, BaseResponse>() {

    override suspend fun fetchData(context: Context, args: LoyaltyRequest): BaseResponse = coroutineScope {
        val response: BaseResponse = when (args) {
            is LoyaltyCounterRequest -> apiRepository.getLoyaltyCountersAsync().await()
            is LoyaltyHistoryRequest -> apiRepository.getLoyaltyHistoryAsync().await()
            is LoyaltyReferralRequest -> apiRepository.getLoyaltyReferralCodeAsync().await()
        }
        // The loyalty screens read login prompts and error texts from the response, so those are
        // returned; any other failure throws with its visible error text or "Unknown".
        if (response.needsManualLogin || response.needsAutoLogin || response.containsError || response.isSuccess) response
        else throw IllegalArgumentException(response.error?.visible ?: "Unknown")
    }

}
