/*
 * Like FragmentPadChild, but every fragment it adds or replaces is keyed by this parent's own
 * hashCode string, passed as both tag and pop. The one-argument versions use the container id set
 * by the int constructor, and the no-argument constructor leaves that id at 0.
 */
package com.branoro.ai.appliances.fragment.pad;

import android.support.v4.app.Fragment;

public abstract class FragmentPadParent extends FragmentPadMaster {

    private int containerId;

    public FragmentPadParent() {

    }

    public FragmentPadParent(int id) {
        containerId = id;
    }

    @Override
    protected int addFragment(int containerViewId, Fragment fragment) {
        // A null fragment returns 3 and nothing is forwarded.
        int result = 3;
        if(fragment != null) {
            // Tag and pop are both this parent's hashCode string, so every fragment it adds
            // shares one key.
            result = super.addFragment(containerViewId, fragment, String.valueOf(hashCode()), String.valueOf(hashCode()));
        }
        return result;
    }

    protected int addFragment(Fragment fragment) {

        int result = 3;
        if(fragment != null) {
            result = super.addFragment(containerId, fragment, String.valueOf(hashCode()), String.valueOf(hashCode()));
        }

        return result;
    }

    @Override
    public int removeFragment(Fragment fragment) {
        int result = 3;
        if(fragment != null) {
            // The parent's hash is passed as the tag, matching the value given when adding.
            result = super.removeFragment(fragment, String.valueOf(hashCode()));
        }

        return result;
    }


    /**
     * Example: a parent whose hashCode is 777 replaces with tag "777" and pop "777", the same pair
     * its add methods use, whichever fragment is passed.
     */
    @Override
    protected int replaceFragment(int containerViewId, Fragment fragment) {
        int result = 3;
        if(fragment != null) {
            result = super.replaceFragment(containerViewId, fragment, String.valueOf(hashCode()), String.valueOf(hashCode()));
        }

        return result;
    }

    protected int replaceFragment(Fragment fragment) {
        int result = 3;
        if(fragment != null) {
            result = super.replaceFragment(containerId, fragment, String.valueOf(hashCode()), String.valueOf(hashCode()));
        }

        return result;
    }

}
