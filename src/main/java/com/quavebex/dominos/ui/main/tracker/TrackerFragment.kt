package com.quavebex.dominos.ui.main.tracker

import databinding.FragmentTrackerBinding
import app.util.setThrottledClick
import app.view2.setTintWithAnimation
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.tracker.Item
import com.quavebex.dominos.io.models.tracker.Order
import tracker.ui.TrackerAdapter
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager

/**
 * Fragment to represent Tracker view
 */
class TrackerFragment : BaseFragment<FragmentTrackerBinding, TrackerView, TrackerViewModel>(),
    TrackerView {
    private var orderStatus: OrderStatus = OrderStatus.INACTIVE

    /**
     * Created and scoped by Koin's viewModel delegate, and this same instance is returned as the
     * presenter by createPresenter.
     */
    private val viewModel: TrackerViewModel by viewModel()

    /**
     * Holds the last order passed to showOrder and may be null; resolveOrderStatus,
     * refreshOrderState and bindOrderDetails all read this field instead of taking a parameter.
     */
    private var order: Order? = null

    /**
     * Changed only by toggleDetails and decides whether itemsList is visible; it starts false, so
     * the first toggle shows the list.
     */
    private var detailsExpanded = false

    /**
     * Assigned in onViewInit; onStart checks isInitialized before using it, because the handler
     * may not exist yet.
     */
    lateinit var trackerHandler: Handler

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrackerBinding {
        return FragmentTrackerBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): TrackerViewModel {
        return viewModel
    }

    /**
     * Clears the toolbar icon and title and puts the tracker title into the subtitle instead.
     */
    override fun onBindFinished() {
        super.onBindFinished()

        setToolbarIcon(null)
        setSubtitle(getString(R.string.tracker_title))
        setTitle("")
    }

    override fun onViewInit() {
        super.onViewInit()

        // Observers are registered before the first fetch below, so the fetched result reaches
        // showOrder through them.
        observeViewModel()

        setupButtons()

        refreshContent()

        // Shows the no-order placeholder until the first fetch result arrives.
        showNoOrderStatus()

        setLoading(true)


        trackerHandler = Handler(Looper.getMainLooper())

        // Schedules the first poll 30 seconds from now; pollingTask then re-posts itself every 30
        // seconds.
        trackerHandler.postDelayed(pollingTask, 30000) // 30 sec
    }


    /**
     * Despite its name, this starts an order fetch; the flag is true for the first load and for
     * session start, and false for background polls.
     */
    private fun setLoading(isLoading : Boolean){
        viewModel.fetchOrders(isLoading)
    }

    /**
     * All three observers use the fragment as lifecycle owner, so they only deliver while that
     * lifecycle is active.
     */
    private fun observeViewModel() = with(viewModel) {
        getTrackerState().data.observe(this@TrackerFragment, getOrderObserver())

        getTrackerState().networkState.observe(this@TrackerFragment, getTrackerStatusObserver())

        getAuthState().data.observe(this@TrackerFragment, getAuthObserver())
    }

    override fun showProfile(detail: ProfileDetail) {
        super.showProfile(detail)
    }

    override fun showProfileError(message: String) {
        super.showProfileError(message)
    }

    /**
     * Also stores the order in the order field; for a null order the status is forced to INACTIVE
     * before the shared refresh runs.
     */
    override fun showOrder(order: Order?) {
        hideToolbar()

        this.order = order

        if (order == null) {
            setOrderStatus(OrderStatus.INACTIVE)

            // With a null order no code in the when matches, so this call only runs
            // bindOrderDetails.
            resolveOrderStatus()
        }

        // An order without an active state stops polling here and shows the no-order view.
        refreshOrderState()

        if(order?.items?.size?: 0 > 0){

            binding?.itemsLayout?.visibility = View.VISIBLE

            // showItems attaches the adapter and replaces its contents with a copy of this list.
            order?.items?.let {
                showItems(it)
            }
        }else{
            binding?.itemsLayout?.visibility = View.GONE
        }
    }

    override fun showOrderError(error: String) {
        hideToolbar()

        showError(error)
    }

    // region Order

    private fun setOrderStatus(status: OrderStatus){
        // Stores the status before dispatching, so the new value survives even when dispatchStatus
        // skips drawing because the fragment is not started.
        orderStatus = status

        dispatchStatus()
    }

    /**
     * Matches the order's code string against each OrderStatus value, for example "O" maps to
     * IN_THE_OVEN; a null or unknown code leaves orderStatus unchanged, and bindOrderDetails runs
     * in every case.
     */
    private fun resolveOrderStatus(){
        when (order?.orderStatus) {
            OrderStatus.INACTIVE.value -> setOrderStatus(OrderStatus.INACTIVE)
            OrderStatus.STARTED.value -> {
                // Runs every time a STARTED order is resolved, including on each 30-second poll
                // that still reports "S".
                trackingService.startTracking(requireActivity(), loadingController)

                setOrderStatus(OrderStatus.STARTED)
            }
            OrderStatus.ORDER_PREPARATION.value -> setOrderStatus(OrderStatus.ORDER_PREPARATION)
            OrderStatus.IN_THE_OVEN.value -> setOrderStatus(OrderStatus.IN_THE_OVEN)
            OrderStatus.N_QUALITY_CONTROL.value -> setOrderStatus(OrderStatus.N_QUALITY_CONTROL)
            OrderStatus.READY_FOR_PICK_UP.value -> setOrderStatus(OrderStatus.READY_FOR_PICK_UP)
            OrderStatus.DELIVERY.value -> setOrderStatus(OrderStatus.DELIVERY)
            OrderStatus.FINALIZED.value -> setOrderStatus(OrderStatus.FINALIZED)
        }

        bindOrderDetails()
    }

    private fun dispatchStatus(){
        // UI updates are skipped below STARTED; onStart does not re-dispatch, so the stored status
        // is drawn only on the next call.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        // Each stage method tints earlier stage icons with the active colour and animates the
        // current stage icon to green.
        when(orderStatus) {
            OrderStatus.INACTIVE -> showNoOrderStatus()
            OrderStatus.STARTED -> showStartedStatus()
            OrderStatus.ORDER_PREPARATION -> showPreparationStatus()
            OrderStatus.IN_THE_OVEN -> showOvenStatus()
            OrderStatus.N_QUALITY_CONTROL -> showQualityStatus()
            OrderStatus.READY_FOR_PICK_UP -> showReadyStatus()
            OrderStatus.DELIVERY -> showDeliveryStatus()
            OrderStatus.FINALIZED -> showFinalizedStatus()
        }
    }

    /**
     * value is the code compared against Order.orderStatus; every code is one letter except
     * INACTIVE's.
     */
    enum class OrderStatus(val value : String){
        INACTIVE("NOORDER"),
        STARTED("S"),
        ORDER_PREPARATION("P"),
        IN_THE_OVEN("O"),
        N_QUALITY_CONTROL("Q"),
        READY_FOR_PICK_UP("R"),
        DELIVERY("D"),
        FINALIZED("F")
    }

    // endregion

    // region Order State

    private fun refreshOrderState() {
        // Same lifecycle guard as dispatchStatus, so nothing is redrawn and polling is not
        // cancelled while the fragment is stopped.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        // Resets all five stage icons to the base colour first, so each stage method only needs to
        // tint the stages up to its own.
        tintAllIcons(R.color.colorTrackerIcon)

        // A null order or a false hasActiveOrder both take the else branch.
        if (order?.hasActiveOrder() == true) {
            showOrderActive()

            resolveOrderStatus()
        } else {
            // With no active order the polling stops. In this class onViewInit and onStart post
            // pollingTask again.
            trackerHandler.removeCallbacks(pollingTask)

            showNoOrderStatus()
        }
    }

    // endregion

    // region Show Status Methods

    private fun showNoOrderStatus() {
        // Shows the order-now button in place of the active-order layout; it runs both on view
        // init and whenever no active order is found.
        binding?.let {
            it.orderNowButton.visibility = View.VISIBLE
            it.activeOrderLayout.visibility = View.GONE
            it.statusImage.setImageResource(R.drawable.ic_pizza_hot)
            it.statusTitle.text = resources.getString(R.string.tracker_no_order)
        }
    }

    /**
     * Only the started icon is tinted; later stage icons keep the base colour set by tintAllIcons.
     */
    private fun showStartedStatus() {
        binding?.let {
            it.statusImage.setImageResource(R.drawable.ic_pizza_box)
            it.startedIcon.applyIconTint(R.color.colorGreenLimon, true)
        }
    }

    private fun showPreparationStatus() {
        binding?.let {
            it.statusImage.setImageResource(R.drawable.pizza_in)
            it.startedIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.preparationIcon.applyIconTint(R.color.colorGreenLimon, true)
        }
    }

    private fun showOvenStatus() {
        binding?.let {
            it.statusImage.setImageResource(R.drawable.pizza_oven)
            it.startedIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.preparationIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.ovenIcon.applyIconTint(R.color.colorGreenLimon, true)
        }
    }

    private fun showQualityStatus() {
        binding?.let {
            it.statusImage.setImageResource(R.drawable.ic_safety_pin)
            it.startedIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.preparationIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.ovenIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)

            it.qualityIcon.applyIconTint(R.color.colorGreenLimon, true)
        }
    }

    private fun showReadyStatus() {
        binding?.let {
            it.statusImage.setImageResource(R.drawable.ic_pizza)
            it.startedIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.preparationIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.ovenIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.qualityIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)

            // The ready and delivery stages both highlight deliveryIcon and differ only in the
            // status image.
            it.deliveryIcon.applyIconTint(R.color.colorGreenLimon, true)
        }
    }

    private fun showDeliveryStatus() {
        binding?.let {
            it.statusImage.setImageResource(R.drawable.ic_scooter)
            it.startedIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.preparationIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.ovenIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)
            it.qualityIcon.applyIconTint(R.color.colorTrackerActiveIcon, false)

            it.deliveryIcon.applyIconTint(R.color.colorGreenLimon, true)
        }
    }

    /**
     * Every stage icon is set to white without animation rather than highlighting a single stage.
     */
    private fun showFinalizedStatus() {
        binding?.let {
            it.statusImage.setImageResource(R.drawable.ic_pizza_hot)

            tintStatusIcons(R.color.colorWhite)
        }
    }

    private fun showOrderActive() {
        binding?.let {
            it.orderNowButton.visibility = View.GONE
            it.activeOrderLayout.visibility = View.VISIBLE
        }
    }

    // endregion

    // region Interactions

    private fun setupButtons() {
        // If the binding is null at this point, no click listeners are attached.
        binding?.apply {
            orderNowButton.setThrottledClick { onPrimaryClicked() }

            toggleItemsButton.setThrottledClick { onToggleClicked() }
        }
    }

    private fun onPrimaryClicked() {
        // Does nothing when no navigator is available.
        fragmentNavigator?.showHome()
    }

    private fun onToggleClicked() {
        toggleDetails()
    }

    // endregion

    private fun toggleDetails() {
        // The arrow turns another 180 degrees on each toggle, so it reads 0, 180, 360 and so on.
        detailsExpanded = !detailsExpanded

        binding?.toggleArrow?.rotation = binding?.toggleArrow?.rotation?.plus(180) ?: 0.0f

        binding?.itemsList?.visibility = if(detailsExpanded) View.VISIBLE else View.GONE
    }

    /**
     * Fills the order card from the order field; with a null order the texts become null, yet
     * orderInfoLayout is still made visible.
     */
    private fun bindOrderDetails() {
        binding?.apply {
            // The method text and delivery time are shown only for delivery or takeaway orders.
            val showExtra = order?.isDelivery() == true || order?.isTakeaway() == true

            orderInfoLayout.visibility = View.VISIBLE
            orderNumber.visibility = View.VISIBLE

            statusTitle.text = order?.title

            storeLabel.text = getString(R.string.order_main_store)

            // The total is formatted into the order_main_store_pay string resource.
            storeTotal.text = getString(R.string.order_main_store_pay, order?.total)

            storeName.text = order?.store

            orderNumber.text = order?.orderNum

            paymentMethod.text = order?.paymentMethod

            address.text = order?.address

            description.text= order?.description

            orderMethod.text = order?.orderMethodTitle

            // Esta seccion es la info de Takeaway y Delivery

            orderMethodInfo.let {
                it.visibility = if (showExtra) View.VISIBLE else View.GONE

                // Delivery is checked before takeaway; the empty fallback only applies while the
                // view is hidden by showExtra.
                it.text = when {
                    order?.isDelivery() == true -> getString(R.string.order_method_delivery)
                    order?.isTakeaway() == true -> getString(R.string.order_method_takeaway)
                    else -> ""
                }
            }

            deliveryTime.let {
                it.visibility = if (showExtra) View.VISIBLE else View.GONE

                it.text = order?.deliveryTime
            }
        }
    }

    // region Listener

    private val pollingTask: Runnable = object : Runnable {
        // Fetches without the loading flag and then re-posts itself every 30 seconds; the chain
        // ends only when refreshOrderState or onStop removes it.
        override fun run() {
            setLoading(false)

            trackerHandler.postDelayed(this, 30000)
        }
    }

    // endregion

    // region Helpers

    /**
     * Method to tint the vertical 'progression line'
     *
     * @param color Desired color resource to tint icons.
     */
    private fun tintStatusIcons(color: Int) {
        // Applies one colour to all five stage icons without animation; with a null binding
        // nothing happens.
        binding?.let { b ->
            b.startedIcon.applyIconTint(color, false)
            b.preparationIcon.applyIconTint(color, false)
            b.ovenIcon.applyIconTint(color, false)
            b.qualityIcon.applyIconTint(color, false)
            b.deliveryIcon.applyIconTint(color, false)

            return
        }
    }

    /**
     * Same tinting as tintStatusIcons; the elvis to Unit covers a null binding.
     */
    private fun tintAllIcons(color: Int) : Unit = binding?.run {
        startedIcon.applyIconTint(color, false)
        preparationIcon.applyIconTint(color, false)
        ovenIcon.applyIconTint(color, false)
        qualityIcon.applyIconTint(color, false)
        deliveryIcon.applyIconTint(color, false)
    } ?: Unit

    /**
     * Sets the adapter on the list each time it is called, then hands it a mutable copy of the
     * items.
     */
    private fun showItems(items: List<Item>) = binding?.run {
        itemsList.adapter = adapter

        adapter.setItems(items.toMutableList())
    } ?: Unit


    /**
     * Uses requireContext, which throws if the fragment is not attached, so it must only run while
     * a binding exists.
     */
    private fun AppCompatImageView.applyIconTint(tint: Int, hasAnim: Boolean) {
        setTintWithAnimation(requireContext(), tint, hasAnim)
    }

    override fun onStart() {
        super.onStart()

        // Removing before posting keeps exactly one pending poll, even if polling was still
        // scheduled from before.
        if (::trackerHandler.isInitialized) {
            trackerHandler.removeCallbacks(pollingTask)
            trackerHandler.postDelayed(pollingTask, 30000) // 30 sec
        }
    }

    override fun onStop() {
        super.onStop()

        // Polling stops once the fragment is stopped. onStart posts it again on a later start.
        trackerHandler.removeCallbacks(pollingTask)
    }
    // endregion

    override fun onSessionStart() {
        // The qualified super call selects BaseFragment's implementation, then reloads orders with
        // the loading flag set.
        super<BaseFragment>.onSessionStart()

        setLoading(true)
    }

    /** TRACKING SERVICE */
    private val trackingService: SessionManager by inject()

    // region Initializers

    private val adapter: TrackerAdapter by lazy {
        // Lazy, so one adapter instance is created on first use and reused by every showItems
        // call.
        TrackerAdapter()
    }

    // endregion
}
