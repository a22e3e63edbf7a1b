/*
 * Tags each fragment it adds or replaces with that fragment's own hashCode string, so
 * removeFragment can rebuild the same tag from the fragment alone. The one-argument versions use
 * the container id given to the constructor.
 */
package com.branoro.ai.appliances.fragment.pad;

import android.support.v4.app.Fragment;

public abstract class FragmentPadChild extends FragmentPadMaster {
    private int containerId;

    /**
     * The no-argument constructor leaves containerId at 0, so the one-argument add and replace
     * should only be used after the int constructor.
     */
    public FragmentPadChild() {}

    public FragmentPadChild(int id) {
        containerId = id;
    }

    @Override
    protected int addFragment(int containerViewId, Fragment fragment) {
        // A null fragment returns 3 without calling the superclass. Example: a fragment whose
        // hashCode is 4096 is tagged "4096", and removeFragment(fragment) later passes "4096"
        // again.
        int result = 3;
        if(fragment != null) {
            result = super.addFragment(containerViewId, fragment, String.valueOf(fragment.hashCode()));
        }

        return result;
    }

    protected int addFragment(Fragment fragment) {

        int result = 3;
        if(fragment != null) {
            result = super.addFragment(containerId, fragment, String.valueOf(fragment.hashCode()));
        }

        return result;
    }

    @Override
    public int removeFragment(Fragment fragment) {
        int result = 3;
        if(fragment != null) {
            result = super.removeFragment(fragment, String.valueOf(fragment.hashCode()));
        }

        return result;
    }

    @Override
    protected int replaceFragment(int containerViewId, Fragment fragment) {
        int result = 3;
        if(fragment != null) {
            result = super.replaceFragment(containerViewId, fragment, String.valueOf(fragment.hashCode()));
        }

        return result;
    }

    protected int replaceFragment(Fragment fragment) {
        int result = 3;
        if(fragment != null) {
            result = super.replaceFragment(containerId, fragment, String.valueOf(fragment.hashCode()));
        }

        return result;
    }

}
