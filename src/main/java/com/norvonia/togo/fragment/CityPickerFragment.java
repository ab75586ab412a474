/*
 * An empty fragment type that takes all behaviour from BaseFragment.
 */
package com.norvonia.togo.fragment;

import com.norvonia.togo.common.BaseFragment;

public class CityPickerFragment extends BaseFragment{


}
