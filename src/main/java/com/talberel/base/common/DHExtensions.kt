/*
 * Helpers for fragments: lazily resolved ViewModel delegates scoped to the fragment, its activity
 * or its parent and built by the reflective default factory, plus a walk to the outermost fragment
 * and a one-call transaction commit.
 */
package com.talberel.base.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> Fragment.viewModel() = lazyFast {
    ViewModelProvider(this, DefaultViewModelFactory).get(VM::class.java)
}

inline fun <reified VM : ViewModel> Fragment.activityViewModel() = lazyFast {
    ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(VM::class.java)
}

inline fun <reified VM : ViewModel> Fragment.parentViewModel() = lazyFast {
    // Throws if the fragment has no parent when the delegate is first read.
    ViewModelProvider(parentFragment!!, DefaultViewModelFactory).get(VM::class.java)
}

/**
 * 查找本Fragment 所在的最外层容器Fragment
 */
fun Fragment.findContainer(): Fragment {
    var container = this
    while (container.parentFragment != null) {
        container = container.requireParentFragment()
    }
    return container
}

inline fun FragmentManager.beginTransaction(
    f: (FragmentTransaction) -> FragmentTransaction
) {
    val transaction = beginTransaction()
    f(transaction).commit()
}

/**
 * Lazy without locking, so a delegate must be read from one thread only.
 */
fun <T> lazyFast(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
