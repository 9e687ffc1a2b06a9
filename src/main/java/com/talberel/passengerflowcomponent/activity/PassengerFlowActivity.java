package com.talberel.passengerflowcomponent.activity;

import com.talberel.base.BaseFragmentActivity;
import com.talberel.passengerflowcomponent.fragment.PassengerHomeFragment;

/** The passenger-flow screen (menu "DorreVio"): the live and history tabs. */
public class PassengerFlowActivity extends BaseFragmentActivity<PassengerHomeFragment> {
    @Override
    protected PassengerHomeFragment createHostFragment() {
        return new PassengerHomeFragment();
    }
}
