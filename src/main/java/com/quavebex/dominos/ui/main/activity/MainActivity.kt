package com.quavebex.dominos.ui.main.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.base.BaseActivity
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.main.home.HomeFragment
import databinding.ActivityMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's one screen host: the drawer layout BaseActivity drives, with the full screens in
 * activity_landing_content_frame. Home is the first screen.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MvpView, ActivityViewModel>(), MvpView {

    private val viewModel: ActivityViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun createPresenter(): ActivityViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // A store chosen on Home's store list (result "6", which Landing takes for itself) opens
        // that store's menu. Registered before super.onCreate, which restores the open screens.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is HomeFragment) fm.setFragmentResultListener("6", f) { _, _ -> fragmentNavigator.showMenu() }
            }
        }, false)
        super.onCreate(savedInstanceState)
        // The base set the layout as the content; its root gets the drawer binding.
        val content = findViewById<ViewGroup>(android.R.id.content)
        setBinding(DataBindingUtil.bind<ActivityMainBinding>(content.getChildAt(0)))
        changeTheme()
        setupDrawer()
        updateMenuVisibility()
        // After a configuration change the fragment manager restores the open screens.
        if (savedInstanceState == null) {
            fragmentNavigator.showHome()
        }
        viewModel.registerDevice()
    }

    /** Stops the drawer from following preference changes, as before a restart. */
    fun unregisterListeners() {
        unregisterPreferenceListener()
    }
}
