/*
 * Checks the data binding mapper. Inflating fragment_home through DataBindingUtil must yield
 * FragmentHomeBinding with its order button bound. Asking for the fragment_home binding on a root
 * tagged for another layout must throw IllegalArgumentException.
 */
package com.quavebex.dominos

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import databinding.FragmentHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBinderMapperTest {
    @Test
    fun theMapperPicksTheBindingByTheRootsTagAndRejectsAWrongTag() {
        val context = RuntimeEnvironment.getApplication()
        // Inflated without a parent, so the layout's own root becomes the binding's root.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.fragment_home, null, false)
        assertEquals(FragmentHomeBinding::class.java, binding.javaClass)
        assertEquals(R.id.order_button, (binding as FragmentHomeBinding).orderButton.id)

        // The root's tag names the fragment_menu layout, which the mapper compares with the layout
        // id it is asked for.
        val wrong = FrameLayout(context).apply { tag = "layout/fragment_menu_0" }
        assertThrows(IllegalArgumentException::class.java) {
            // The binder is requested for fragment_home, so the tag mismatch is rejected instead
            // of binding the wrong views.
            DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.fragment_home)
        }
    }
}
