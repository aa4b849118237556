/*
 * Listens for child-fragment results under a key, tied to the view lifecycle, so call it only
 * while the view exists.
 */
@file:JvmName("ChatDialogFragmentKt")

package ng.jiji.app.ui.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

inline fun Fragment.setChildFragmentResultListener(tag: String, listener: FragmentResultListener) {
    childFragmentManager.setFragmentResultListener(tag, viewLifecycleOwner, listener)
}
