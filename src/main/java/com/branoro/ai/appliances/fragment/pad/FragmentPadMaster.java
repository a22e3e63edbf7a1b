package com.branoro.ai.appliances.fragment.pad;

/**
 * Base of the pad fragments that add, replace and remove child fragments in the host.
 */
public abstract class FragmentPadMaster extends FragmentPad {
	private static final String TAG = "FragmentPadMaster";
}
