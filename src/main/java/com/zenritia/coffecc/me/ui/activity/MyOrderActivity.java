/*
 * Shows the user's orders in four swipeable tabs, each backed by its own fragment, with the tab
 * strip bound to the pager so tab titles come from the adapter. The tab shown first comes from the
 * "position" extra of the launching intent.
 */
package com.zenritia.coffecc.me.ui.activity;

import androidx.viewpager.widget.ViewPager;

import app.common.BaseFragment;
import app.order.list.DeliveryOrderFragment;
import app.order.list.OrderListFragment;
import app.order.list.OrderStatusFragment;
import app.order.list.UnpaidOrderFragment;
import com.hjq.base.BaseFragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

public class MyOrderActivity extends MyActivity  {

    public TabLayout tabLayout;
    public ViewPager viewPager;


    public BaseFragmentAdapter<BaseFragment> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {

        // Index of the tab to open first, defaulting to 0, the all-orders page; the valid values 0
        // to 3 follow the order in which the fragments are added below.
        int type = getIntent().getIntExtra("position",0);


        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.vp_pager);

        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(new OrderStatusFragment(), getString(R.string.all_orders));

        pagerAdapter.addFragment(new UnpaidOrderFragment(), getString(R.string.wait_for_payment));

        pagerAdapter.addFragment(new OrderListFragment(), getString(R.string.wait_for_pick_up));

        pagerAdapter.addFragment(new DeliveryOrderFragment(), getString(R.string.wait_for_delivery));

        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, because setupWithViewPager builds its tabs from the adapter's
        // page titles.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(type);
    }

    @Override
    public void initData() {
    }


}
