/*
 * Shows each Consent as a row with its description, an on/off switch and an error label, and
 * reports switch taps through consentClicks. Tapping a switch changes the bound Consent object
 * itself, flipping its ticked flag, and then emits that same object, so subscribers see the
 * updated state.
 */
package app.signup

import databinding.ListItemSignUpConsentBinding

import app.util.FeatureFlags
import app.util.setClickAction

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavebex.dominos.io.models.auth.Consent

import io.reactivex.subjects.PublishSubject
import adapter.BaseListAdapter
import adapter.BaseListAdapter.BaseViewHolder

class ConsentAdapter : BaseListAdapter(){

    /**
     * Being a PublishSubject, it delivers a tap only to observers subscribed at that moment;
     * earlier taps are not replayed.
     */
    val consentClicks : PublishSubject<Consent>

    init {
        consentClicks = PublishSubject.create()
    }


    inner class ConsentViewHolder(itemView : ListItemSignUpConsentBinding) : BaseViewHolder(itemView) {

        override fun bind(data: Any?, position: Int) {
            bindConsent(data as Consent?, position)
        }

        /**
         * A null item returns without touching the views, so a reused row keeps whatever it showed
         * before.
         */
        fun bindConsent(data: Consent?, position: Int) {
            data?.let { consentObj ->
                val itemBinding = binding as ListItemSignUpConsentBinding
                itemBinding.consentDescription.text = consentObj.description
                // Visible only when all three hold: for example, required true, ticked false and
                // showError true gives VISIBLE.
                itemBinding.consentErrorTitle.visibility =
                    if (consentObj.required && !consentObj.ticked && consentObj.showError)
                        View.VISIBLE else View.GONE
                itemBinding.consentErrorTitle.text = consentObj.error
                // A null or empty description gives length 0, so the switch is hidden.
                itemBinding.consentSwitch.visibility = if((consentObj.description?.length ?: 0) > 0) View.VISIBLE else View.GONE
                itemBinding.consentSwitch.setClickAction {
                    // This is checked before the flip: a required consent that was ticked has
                    // showError cleared, then becomes unticked.
                    if(consentObj.required){
                        if(consentObj.ticked){
                            consentObj.showError = false
                        }
                    }
                    consentObj.ticked = !consentObj.ticked
                    consentClicks.onNext(consentObj)
                }
                itemBinding.consentSwitch.isChecked = consentObj.ticked
                if(FeatureFlags.isFeatureEnabled){
                    // Descriptions starting with a link are rendered as clickable HTML
                    if(consentObj.description?.startsWith("https://") == true
                        || consentObj.description?.startsWith("http://") == true) {
                        // Replaces the plain text set above, and LinkMovementMethod makes the
                        // links in it respond to taps.
                        itemBinding.consentDescription.text = Html.fromHtml(consentObj.description, Html.FROM_HTML_MODE_COMPACT)
                        itemBinding.consentDescription.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Passing false inflates the row with the parent's layout params but leaves attaching it
        // to the RecyclerView.
        var binding = ListItemSignUpConsentBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ConsentViewHolder(binding)
    }
}
