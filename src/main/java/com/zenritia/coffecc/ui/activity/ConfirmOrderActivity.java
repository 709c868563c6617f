/*
 * Shows a three-tab pager for confirming an order, with take-away, delivery and vending fragments,
 * opening on the tab given by the intent's pickUpWay extra.
 */
package com.zenritia.coffecc.ui.activity;

import androidx.viewpager.widget.ViewPager;

import app.common.BaseFragment;
import app.fragment.SelfCollectionOrderFragment;
import app.fragment.SelfHelpOrderFragment;
import app.fragment.TakeawayOrderFragment;

import com.hjq.base.BaseFragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

public class ConfirmOrderActivity extends MyActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public BaseFragmentAdapter<BaseFragment> tabAdapter;

    @Override
    public void initView() {
        // Used directly as the page index, in the order the fragments are added: 0 take-away, 1
        // delivery, 2 vending; a missing extra gives 0.
        int pickUpWay = getIntent().getIntExtra("pickUpWay",0);
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.vp_pager);

        tabAdapter = new BaseFragmentAdapter<>(this);
        tabAdapter.addFragment(new SelfCollectionOrderFragment(),getString(R.string.take_away));
        tabAdapter.addFragment(new TakeawayOrderFragment(),getString(R.string.delivery));
        tabAdapter.addFragment(new SelfHelpOrderFragment(),getString(R.string.vending));

        viewPager.setAdapter(tabAdapter);
        // Linked after the adapter is set so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(pickUpWay);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }
}
