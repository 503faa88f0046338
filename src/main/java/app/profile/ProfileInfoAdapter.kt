/*
 * Shows each Page as a button labelled with its title, and reports taps as a stream. Each view
 * holder's click action pushes its Page into one PublishSubject shared by the whole adapter, and
 * getPageClicks hands out that subject. A PublishSubject replays nothing, so only taps after
 * subscribing reach a subscriber.
 */
package app.profile

import adapter.BaseListAdapter
import app.util.setClickAction
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ListItemProfileInfoBinding
import com.quavebex.dominos.io.models.profile.Page
import io.reactivex.subjects.PublishSubject
class ProfileInfoAdapter : BaseListAdapter() {

    /**
     * Shared by every view holder, since the inner class captures the adapter.
     */
    private val clickSubject: PublishSubject<Page> = PublishSubject.create()

    inner class ProfileInfoViewHolder(itemView: ListItemProfileInfoBinding) : BaseListAdapter.BaseViewHolder(itemView) {

        private fun onButtonClick(page: Page) = clickSubject.onNext(page)

        override fun bind(item: Any?, position: Int) {
            // The list must hold only Page objects or nulls: another type throws
            // ClassCastException, and a null row is left unbound.
            bindPage(item as Page?, position)
        }

        fun bindPage(page: Page?, position: Int) {
            if (page != null) {
                (binding() as ListItemProfileInfoBinding).also { b ->
                    b.profileInfoButton.text = page.title
                    // The lambda captures this row's page, so a tap reports the item bound last,
                    // not one held by a recycled view.
                    b.profileInfoButton.setClickAction { onButtonClick(page) }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseListAdapter.BaseViewHolder =
        ProfileInfoViewHolder(
            ListItemProfileInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Callers get the subject itself, not a read-only view of it.
     */
    fun getPageClicks() = clickSubject
}
