/*
 * A bottom sheet that lists country codes loaded by PriceFormatter, filters them as the user
 * types, and reports a tapped code to the listener before dismissing. onSheetViewCreated sets
 * everything up in order: presenter, clearing old adapter and search text, binding search, loading
 * codes, and showing the full list. The full list stays in countryCodes, and each filter result is
 * shown through a freshly built adapter.
 */
package com.quavebex.dominos.ui.main.profile.details.countryCode

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import adapters.CountryCodeAdapter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.countryCode.CountryCode
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import databinding.FragmentCountryCodeBinding
import decoration.LineDividerDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.PriceFormatter
import app.util.setThrottledClick
import java.util.concurrent.TimeUnit

class CountryCodesFragment : BaseBottomSheetDialogFragment<FragmentCountryCodeBinding, Any, CountryCodeViewModel>(), MvpView {
	/**
	 * While null, a selection only dismisses the sheet.
	 */
	private var listener: OnCountrySelectedListener? = null
	private var adapter: CountryCodeAdapter? = null
	/**
	 * Always holds the unfiltered list, so clearing the search or tapping the end icon can restore
	 * it.
	 */
	private var countryCodes: List<CountryCode> = mutableListOf()

	private val viewModel by viewModel<CountryCodeViewModel>()

	private fun clearSearchText() = binding?.countrySearchBar?.setText("")
	private fun showEmptyState() = binding?.run {
		emptyView.visibility = View.VISIBLE
		countryList.visibility = View.GONE
	}

	private fun initViewModel() {
		createPresenter()
	}

	interface OnCountrySelectedListener {
		fun onSelected(code: CountryCode?)
	}

	/**
	 * Builds a new adapter on every call and subscribes its click stream to onCountrySelected.
	 */
	private fun showCountryCodes(codes: List<CountryCode>) {
		val countryAdapter = CountryCodeAdapter()
		countryAdapter.setItems(codes.toMutableList())
		countryAdapter.clicks()
			.doOnNext(::onCountrySelected)
			.subscribe()
		adapter = countryAdapter

		adapter?.let {
			binding?.countryList?.apply {
				this.adapter = it
				// The RecyclerView outlives each adapter, so the divider is added only once;
				// otherwise dividers would stack on every filter.
				if (itemDecorationCount == 0) addItemDecoration(
					LineDividerDecoration(
						context,
						ContextCompat.getColor(context, R.color.gray_E),
						1.0f
					)
				)
			}
		}
	}

	/**
	 * The listener is notified before dismissal, and the keyboard is hidden last.
	 */
	private fun onCountrySelected(code: CountryCode) {
		listener?.onSelected(code)
		dismiss()
		binding?.countrySearchBar?.let { hideKeyboardFor(it) }
	}

	private fun bindSearch() = binding?.apply {
		// The filter runs only after typing pauses for 500 ms. distinctUntilChanged skips a
		// repeat, for example when a character is typed and deleted within that pause.
		RxTextView.textChanges(countrySearchBar)
			.map { it.toString() }
			.debounce(500, TimeUnit.MILLISECONDS)
			.distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(AndroidSchedulers.mainThread())
			.subscribe {
				filterCountries(this, it)
			}.let(disposables::add)

		countrySearchBar.setOnTouchListener { _, event ->
			onSearchTouch(this, event)
		}

		headerCancelButton.setThrottledClick(onClick = {
			dismissOnCancel()
		})
	}

	/**
	 * A query matches when the name contains its uppercase form, the code equals it exactly, or
	 * the country equals its uppercase form. Because the code must match exactly, a partial code
	 * matches nothing.
	 */
	private fun filterCountries(binding: FragmentCountryCodeBinding, s: String?) {
		if (!s.isNullOrEmpty()) {
			val filtered = countryCodes.filter {
				it.name?.contains(s.uppercase()) == true ||
						it.code == s ||
						it.country == s.uppercase()
			}
			when {
				filtered.isNotEmpty() -> {
					showList()
					showCountryCodes(filtered)
				}
				else -> showEmptyState()
			}
		} else {
			// An empty query restores the full list and hides the keyboard.
			showList()
			showCountryCodes(countryCodes)
			hideKeyboardFor(binding.countrySearchBar)
		}
	}

	// a tap on the end drawable restores the full list; the touch is never consumed
	private fun onSearchTouch(binding: FragmentCountryCodeBinding, event: MotionEvent): Boolean {
		// In compoundDrawables, index 2 is the right-hand drawable (left, top, right, bottom
		// order).
		val drawableRight = 2
		binding.countrySearchBar.compoundDrawables[drawableRight]?.let {
			if (event.action == MotionEvent.ACTION_DOWN) {
				// For example, a 600 px bar with a 48 px icon treats any press at x of 552 or more
				// as a tap on the icon. The full list is shown, but the text is left as it is.
				if (event.x >= binding.countrySearchBar.width - it.bounds.width()) {
					showCountryCodes(countryCodes)
				}
			}
		}

		return false
	}

	private fun dismissOnCancel() {
		dismiss()
	}

	private fun showList() = binding?.run {
		emptyView.visibility = View.GONE
		countryList.visibility = View.VISIBLE
	}

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): FragmentCountryCodeBinding {
		return FragmentCountryCodeBinding.inflate(inflater, container, false)
	}

	override fun createPresenter(): CountryCodeViewModel {
		return viewModel
	}

	fun setListener(listener: OnCountrySelectedListener) {
		this.listener = listener
	}

	override fun shouldExpandOnDrag(): Boolean
		= true

	override fun onSheetViewCreated() {
		super.onSheetViewCreated()
		initViewModel()
		// Clears entries left from an earlier creation of the sheet before the new list is loaded.
		adapter?.clear()
		clearSearchText()
		bindSearch()
		// The loaded list replaces countryCodes before the first display, so later filters search
		// it.
		PriceFormatter.loadCountryCodes(requireContext()).let {
			countryCodes = it
		}
		showCountryCodes(countryCodes)
	}
}
