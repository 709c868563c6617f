/*
 * Lists taste goods fetched with TasteGoodsListRequest and opens a customization screen for the
 * tapped item. The "toActivity" extra picks the target: "myTaste" opens CustomizeCoffeeActivity in
 * buy mode, and anything else opens OfficeCustomActivity with this screen's incoming "type" extra.
 * A RESULT_OK from either target closes this list with RESULT_OK as well, passing the success on
 * to whoever opened it.
 */
package com.zenritia.coffecc.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.TasteGoodsListRequest;
import app.coffee.callback.CoffeeListCallback;
import app.adapter.CoffeeListAdapter;

import com.hjq.base.BaseAdapter;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

public class CoffeeListActivity extends MyActivity
        implements BaseAdapter.OnItemClickListener {

    public WrapRecyclerView recyclerView;

    public CoffeeListAdapter adapter;
    public String toActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coffee_list;
    }

    @Override
    public void initView() {
        // Null when the extra is absent; TextUtils.equals treats null as unequal, so a missing
        // value leads to OfficeCustomActivity.
        toActivity = getIntent().getStringExtra("toActivity");
        HintLayout hintLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);

        adapter = new CoffeeListAdapter(this);
        adapter.checkRecyclerViewState();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

        // The wait dialog opens before the request; the callback gets this activity both as its
        // HTTP listener and as its target.
        showWaitDialog();

        com.hjq.http.request.GetRequest http = new com.hjq.http.request.GetRequest(this);
        TasteGoodsListRequest req = new TasteGoodsListRequest();

        http.api(req);
        http.request(new CoffeeListCallback(this, this));


    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent;
        // Only the exact string "myTaste" selects the buy flow.
        if (TextUtils.equals("myTaste",toActivity)){
            intent = new Intent(this, CustomizeCoffeeActivity.class);
            intent.putExtra("goodsId",adapter.getItem(position).getGoodsId());
            intent.putExtra("isGoBuy",true);
        } else {
            intent = new Intent(this, OfficeCustomActivity.class);
            intent.putExtra("goodsId",adapter.getItem(position).getGoodsId());
            // Forwards the "type" this list was opened with, defaulting to 0.
            intent.putExtra("type",getIntent().getIntExtra("type",0));
        }
        // Request code 201 is matched in onActivityResult below.
        startActivityForResult(intent, 201);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other outcomes, such as a cancelled customization, leave the list open for another
        // choice.
        if (resultCode == RESULT_OK && requestCode == 201) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
