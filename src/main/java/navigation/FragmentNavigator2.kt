/*
 * Wraps FragmentManager transactions that replace, add or clear fragments and bottom sheets in a
 * container. Methods taking a manager argument act on it, and the rest use the constructor's
 * manager; each does nothing when its manager is null. Except in showBottomSheet, commits allow
 * state loss, so they go through after state is saved but may be missing after a restore. The anim
 * flag only decides whether the change goes on the back stack under its tag, while animated, and
 * showBottomSheet always, sets slide animations.
 */
package navigation

import com.quavebex.dominos.R
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FragmentNavigator2(private val fragmentManager: FragmentManager?) {

    /* Remove all Fragments from manager */
    private fun removeAllFragments(manager: FragmentManager) {
        // Removes every fragment the manager holds in one transaction, committed now rather than
        // queued, so the manager is empty on return; the removal is not put on the back stack.
        val transaction =  manager.beginTransaction()
        val fragments = manager.fragments
        for(i in fragments) {
            transaction.remove(i)
        }

        transaction.commitNowAllowingStateLoss()
    }

    /* Commit So Perform Actual Change */
    private fun commitTransaction(transaction: FragmentTransaction) { transaction.commitAllowingStateLoss() }

    /* Clear BackStack */
    private fun clearBackStack() {
        // popBackStack only queues each pop, so the count and the entries read by index stay the
        // same during the loop; with 3 entries, the inclusive pop of entry 0 already clears all
        // three.
        val count = fragmentManager?.backStackEntryCount ?:0
        for (i in 0 until count) {
            fragmentManager?.popBackStack( fragmentManager.getBackStackEntryAt( i).id, FragmentManager.POP_BACK_STACK_INCLUSIVE )
        }
    }

    fun removeAll(manager: FragmentManager?) {
        if(manager != null)
            removeAllFragments(manager)
    }

    /**
     * Swaps whatever sits in container_id for fragment, giving it bundle as arguments; with anim
     * true, Back undoes the swap.
     */
    fun replaceFragment(fragment: Fragment, bundle: Bundle?, container_id: Int, tag: String?, anim: Boolean) {
        if (fragmentManager != null) {
            fragment.arguments = bundle
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(container_id, fragment, tag)

            if(anim) transaction.addToBackStack(tag)


            commitTransaction(transaction)
        }
    }




    fun popAndReplaceFragment(fragment: Fragment, bundle: Bundle?, container_id: Int, tag: String, anim: Boolean) {
        // The pops are queued before the replace is committed and queued actions run in order, so
        // the new fragment lands on an emptied back stack.
        clearBackStack()
        replaceFragment(fragment, bundle, container_id, tag, anim)
    }

    /**
     * show(transaction, tag) commits the transaction built here with a plain commit and shows the
     * sheet as a dialog.
     */
    fun showBottomSheet(bottomSheetDialogFragment: BottomSheetDialogFragment, bundle: Bundle?, tag: String, anim: Boolean) {
        if (fragmentManager != null) {
            bottomSheetDialogFragment.arguments = bundle
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)

            if(anim) transaction.addToBackStack(tag)


            // Looks up by the tag argument. If that fragment is
            // already added, the method returns and the transaction built above is never
            // committed.
            val prev = fragmentManager.findFragmentByTag(tag)
            if (prev!= null && prev.isAdded) {
                return
            } else {
                bottomSheetDialogFragment.show(transaction, tag)
            }

        }
    }

    fun replaceFragmentIn(manager: FragmentManager?,
                          fragment: Fragment, bundle: Bundle?,
                          container_id: Int, tag: String, anim: Boolean, animated: Boolean) {
        if (manager != null) {
            fragment.arguments = bundle
            val transaction = manager.beginTransaction()

            // Custom animations apply only to operations added after them, so they are set before
            // replace.
            if(animated)
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
            transaction.replace(container_id, fragment, tag)

            if(anim) transaction.addToBackStack(tag)


            commitTransaction(transaction)
        }
    }

    fun replaceBottomSheetIn(manager: FragmentManager?,
                             bottomSheetDialogFragment: BottomSheetDialogFragment, bundle: Bundle?,
                             container_id: Int, tag: String, anim: Boolean, animated: Boolean) {
        if (manager != null) {
            bottomSheetDialogFragment.arguments = bundle
            val transaction = manager.beginTransaction()

            if(animated)
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)


            // The sheet goes into container_id through replace instead of show(), with no check
            // for a fragment already under tag.
            transaction.replace(container_id, bottomSheetDialogFragment, tag)

            if(anim) transaction.addToBackStack(tag)

            commitTransaction(transaction)
        }
    }

    fun addBottomSheetIn(manager: FragmentManager?,
                             bottomSheetDialogFragment: BottomSheetDialogFragment, bundle: Bundle?,
                             container_id: Int, tag: String, anim: Boolean, animated: Boolean) {
        if (manager != null) {
            bottomSheetDialogFragment.arguments = bundle
            val transaction = manager.beginTransaction()

            if(animated)
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)


            // add keeps what is already in container_id, so the sheet is layered over it, and each
            // call adds one more fragment under the same tag.
            transaction.add(container_id, bottomSheetDialogFragment, tag)

            if(anim) transaction.addToBackStack(tag)

            commitTransaction(transaction)
        }
    }
}
