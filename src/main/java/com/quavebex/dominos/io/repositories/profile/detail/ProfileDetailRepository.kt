/*
 * Fetches, updates and deletes the profile detail, choosing the call by the subtype of
 * ProfileDetailResult it is given. Each branch awaits the ApiInterface response, then either
 * returns it or throws IllegalArgumentException with the visible error text. Only a successful
 * fetch writes to UserController.
 */
package com.quavebex.dominos.io.repositories.profile.detail

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import user.UserController
import kotlinx.coroutines.coroutineScope

class ProfileDetailRepository(private val apiRepository: ApiInterface,
                              private val userController: UserController
): CoroutineRepository<Any?, Any?>() {

    override suspend fun fetchData(context: Context, args: Any?): Any? {
        return runDetail(context, args as ProfileDetailResult?)
    }

    protected suspend fun runDetail(context: Context, args: ProfileDetailResult?): Any? {
        return coroutineScope {
            when(args){
                is FetchProfileDetailAction -> {
                    apiRepository.getProfileDetailAsync().await().let {
                        // This is checked before showError, so a manual-login response is returned
                        // even if it also flags an error.
                        if (it.needsManualLogin) return@let it

                        if (it.showError){
                            // The response's own visible text wins over the nested error's: with
                            // visible null and error.visible set, the nested text is used.
                            throw IllegalArgumentException(it.visible ?: it.error?.visible ?: "Unknown")
                        } else if (it.needsAutoLogin) {
                            return@let it
                        }
                        else if (it.isSuccess){
                            userController.setProfileDetail(it)
                            return@let it

                        } else {
                            throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                        }
                    }
                }
                is ProfileDetailUpdateArgs -> {
                    apiRepository.profileDetailUpdateAsync(args.profileDetailUpdateRequest).await().let {
                        // Unlike fetch and delete, an update with showError is returned rather
                        // than thrown, so the caller handles that error response itself.
                        if (it.isSuccess || it.showError){
                            return@let it
                        }

                        throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                    }
                }
                is ProfileDeleteArgs -> {
                    apiRepository.deleteProfileAsync().await().let {
                        // showError is checked first, so a response flagging both showError and
                        // isSuccess still throws.
                        if (it.showError){
                            throw IllegalArgumentException(it.visible ?: it.error?.visible ?: "Unknown")
                        } else if (it.isSuccess) {
                            return@let it
                        }

                        throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

}
