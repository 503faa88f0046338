/*
 * Bottom sheet that lists filter items passed through arguments and lets the user toggle one, then
 * apply or cancel. newInstance stores the title and the list; onViewCreated wires the buttons,
 * then reads both, sorts the list by its sorting field and hands it to FiltersAdapter. Each item
 * click flips that item's isSelected in place, remembers it as selectedItem and emits it on the
 * filter-selected subject. Apply emits the remembered item, while cancel flips it back and emits
 * it on the cancel subject. Only the last clicked item is remembered, so cancel undoes just that
 * one toggle.
 */
package com.quavebex.dominos.ui.main.dialog

import databinding.DialogBottomFiltersBinding
import adapters.FiltersAdapter
import app.util.setThrottledClick
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.menu.Data
import io.reactivex.subjects.PublishSubject

class FiltersBottomDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogBottomFiltersBinding
    private val applySubject = PublishSubject.create<Data>()
    private val cancelSubject = PublishSubject.create<Data>()
    private val filterSelectedSubject = PublishSubject.create<Data?>()
    private val clearSubject = PublishSubject.create<Boolean>()
    /**
     * Keeps the lazy holder itself; the adapter property delegates to it, so the adapter is built
     * on first use.
     */
    private val adapterLazy = lazy { createAdapter() }
    private var selectedItem: Data? = null

    private val adapter: FiltersAdapter by adapterLazy

    override fun getTheme(): Int {
        // Sets the bottom-sheet style on every call so that super.getTheme returns that style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
        return super.getTheme()
    }

    private fun createAdapter(): FiltersAdapter {
        return FiltersAdapter()
    }


    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    fun getCancelSubject() = cancelSubject

    fun getFilterSelectedSubject() = filterSelectedSubject

    fun getApplySubject() = applySubject

    /**
     * Emits when every filter is to be cleared; no control of this layout emits it yet.
     */
    fun getClearSubject() = clearSubject

    /**
     * Shows every filter of the sheet unselected again and forgets the last clicked one, so a
     * cancel afterwards reverts nothing.
     */
    fun resetFilters() {
        for (item in adapter.getItems()) {
            (item as? Data)?.isSelected = false
        }
        selectedItem = null
        refreshAdapter()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Turns off back-press and outside-touch cancel, so closing normally goes through the
        // header cancel or apply button.
        isCancelable = false
        binding = DialogBottomFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupFilters(filters: ArrayList<Data>) {
        binding.recyclerView.adapter = adapter
        adapter.setItems(
            filters.also {
                if (it.size > 1) {
                    // compareValues puts null before any value, so sorting values 3, null, 1
                    // orders them null, 1, 3; the argument list itself is sorted in place.
                    it.sortWith(SortingComparator())
                }
            }
        )
        adapter.getItemClicks() // FIlter click
            .doOnNext { onFilterSelected(it) }
            .subscribe()
    }

    class SortingComparator : Comparator<Data> {
        override fun compare(o1: Data?, o2: Data?): Int {
            return compareValues(o1?.sorting, o2?.sorting)
        }
    }

    private fun onFilterSelected(data: Data?) {
        // True becomes false, while false or null becomes true.
        data?.isSelected = data?.isSelected != true
        // A null item clears selectedItem and emits nothing.
        selectedItem = data
        data?.let { filterSelectedSubject.onNext(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        readArguments()
    }

    private fun setupButtons() {
        binding.headerCancelButton.setThrottledClick { onCancelClicked() }
        binding.filterApplyButton.setThrottledClick { onApplyClicked() }
    }

    private fun onCancelClicked() {
        // Flips the remembered item back; with no item clicked, the sheet only dismisses.
        selectedItem?.isSelected = selectedItem?.isSelected != true
        selectedItem?.let { cancelSubject.onNext(it) }
        dismiss()
    }

    private fun onApplyClicked() {
        selectedItem?.let { applySubject.onNext(it) }
        dismiss()
    }


    private fun readArguments() {
        binding.titleText.text = arguments?.getString(titleKey, "")
        // filters is null when newInstance got a null list; setupFilters then never runs and no
        // adapter is attached.
        val filters = arguments?.getParcelableArrayList<Data>(filtersKey)

        filters?.let { setupFilters(it) }
    }

    companion object {
        private var titleKey = "title"
        private var filtersKey = "filters"
        var TAG = "FiltersBottomDialog"
            private set


        fun newInstance(filtersGetResponse: ArrayList<Data>?, title: String): FiltersBottomDialog {
            val filtersBottomDialog = FiltersBottomDialog()

            val bundle = Bundle()
            bundle.putString(titleKey, title)
            bundle.putParcelableArrayList(filtersKey, filtersGetResponse)
            filtersBottomDialog.arguments = bundle

            return filtersBottomDialog
        }
    }
}
