/*
 * A navigator whose arguments are borrowed from a tree fragment already in the UI instead of built
 * fresh: createArguments looks for a fragment of exactly the existing class whose KEY_TREETYPE and
 * KEY_MESSAGETYPE match this navigator's, first in the navigator's fragment manager and then in
 * the owner's child manager. The fragment it then creates, of the class given to FragmentNav,
 * starts from those arguments, and a failed search throws NullPointerException.
 */
package com.talberel.ui.tree.nav;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Objects;

public class ExistingFragmentNav extends FragmentNav {
    private final Class<? extends Fragment> existingFragmentClass;

    ExistingFragmentNav(@NonNull LifecycleOwner owner, @NonNull String treeType, @Nullable String messageType, Class<? extends Fragment> fragmentClass, Class<? extends Fragment> existingFragmentClass) {
        super(owner, treeType, messageType, fragmentClass);
        this.existingFragmentClass = existingFragmentClass;
    }

    /**
     * Returns the arguments of the first match in the manager's list; the class must be equal, so
     * subclasses do not match, fragments without arguments are skipped, and two null message types
     * count as equal.
     */
    @Nullable
    private Bundle findExistingArguments(FragmentManager targetFragmentManager) {
        List<Fragment> fragments = targetFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == this.existingFragmentClass) {
                final Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    final String targetTreeType = arguments.getString("KEY_TREETYPE");
                    final boolean treeTypeMatches = this.treeType.equals(targetTreeType);
                    final String targetMessageType = arguments.getString("KEY_MESSAGETYPE");
                    final boolean messageTypeMatches = (this.messageType == null && targetMessageType == null) || (this.messageType != null && this.messageType.equals(targetMessageType));
                    if (treeTypeMatches && messageTypeMatches) {
                        return arguments;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected Bundle createArguments() {
        // fragmentManager may already be the child manager after withContainerId, hence the
        // identity check before a second search.
        Bundle args = findExistingArguments(this.fragmentManager);
        if (args == null && this.owner instanceof Fragment) {
            final FragmentManager childFragmentManager = ((Fragment) this.owner).getChildFragmentManager();
            if (this.fragmentManager != childFragmentManager) {
                args = findExistingArguments(childFragmentManager);
            }
        }
        //noinspection ConstantConditions
        Objects.requireNonNull(args, "Arguments not found, are you sure there is a tree in current UI, or using a same FragmentManager?");
        return args;
    }

    /** The search page starts from the tree's own arguments (the same as withArguments). */
    public FragmentNav withParam(@Nullable Bundle param) {
        return withArguments(param);
    }
}
