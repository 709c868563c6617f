/*
 * Saved-taste list screen. initData loads the list with a GET request, shows the item count and
 * fills CustomTasteAdapter. The title bar's right button toggles an edit mode that turns on the
 * adapter's selection mode and swaps the new-taste bar for the delete bar. Checkbox taps flip each
 * item's enabled flag, and delete posts the ids of all enabled items. Tapping an item opens
 * CustomizeCoffeeActivity for that taste id, and the new button opens CoffeeListActivity;
 * returning from CoffeeListActivity with RESULT_OK reloads the list, and the public static
 * reloadTaste triggers the same reload.
 */
package com.zenritia.coffecc.me.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.base.BaseAdapter;
import com.hjq.http.request.PostRequest;

import okhttp3.Call;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.ui.activity.CoffeeListActivity;
import com.zenritia.coffecc.ui.activity.CustomizeCoffeeActivity;

import app.model.ToggleBean;
import app.auth.BaseResponse;
import app.api.TasteDeleteRequest;
import app.api.TasteListRequest;
import app.ui.listener.CustomTasteDeleteCallback;
import app.adapter.CustomTasteAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCustomTasteActivity
        extends MyActivity
        implements BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener {
    public AppCompatTextView customNumText;
    public AppCompatImageView selectAllIcon;

    public RelativeLayout deleteLayout, newLayout;
    public WrapRecyclerView recyclerView;

    public CustomTasteAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_custom_taste;
    }

    @Override
    public void initView() {
        customNumText = findViewById(R.id.tv_custom_num);
        AppCompatButton deleteButton = findViewById(R.id.btn_delete);
        LinearLayout selectAllLayout = findViewById(R.id.ll_select_all);
        selectAllIcon = findViewById(R.id.iv_select_all);
        deleteLayout = findViewById(R.id.rl_delete_layout);
        newLayout = findViewById(R.id.rl_new_layout);
        HintLayout hintLayout = findViewById(R.id.hl_status_hint);
        recyclerView = findViewById(R.id.rv_status_list);
        adapter = new CustomTasteAdapter(this);
        adapter.checkRecyclerViewState();
        adapter.itemClickListener = this;
        // Only clicks on the iv_check child reach onChildClick; taps elsewhere on the row go to
        // onItemClick.
        adapter.setOnChildClickListener(R.id.iv_check, this);
        recyclerView.setAdapter(adapter);

        setOnClickListener(R.id.btn_new, R.id.ll_select_all, R.id.btn_delete);

        // An empty callback, so updateAllChecked events from the adapter change nothing on this
        // screen.
        adapter.listener = new CustomTasteAdapter.CheckAllListener() {
            @Override
            public void updateAllChecked(boolean isChecked) {
            }
        };

        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // 在编辑模式和完成模式之间切换
                if (getRightTitle().toString().trim().equals(getString(R.string.edit))) {
                    adapter.selectionMode = true;
                    adapter.notifyDataSetChanged();
                    getTitleBar().setRightTitle(getString(R.string.completed));
                    deleteLayout.setVisibility(View.VISIBLE);
                    newLayout.setVisibility(View.GONE);
                } else {
                    adapter.selectionMode = false;
                    adapter.notifyDataSetChanged();
                    getTitleBar().setRightTitle(getString(R.string.edit));
                    deleteLayout.setVisibility(View.GONE);
                    newLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadTasteList();
    }

    /**
     * Shows the wait dialog and requests the taste list. onEnd dismisses the dialog.
     */
    public final void loadTasteList() {
        showWaitDialog();
        com.hjq.http.request.GetRequest request = new com.hjq.http.request.GetRequest(this);
        request.api(new TasteListRequest());
        request.request(new com.hjq.http.listener.HttpCallback<BaseResponse<List<ToggleBean>>>(this) {
            @Override
            public void onSucceed(BaseResponse<List<ToggleBean>> result) {
                // Precondition: getData() is non-null. The count is the list size, so three items
                // show as "3 " followed by the cups_of_coffee string.
                customNumText.setText(result.getData().size() + " " + MyCustomTasteActivity.this.getString(R.string.cups_of_coffee));
                adapter.setData(result.getData());
            }

            // Forwards the call to the outer listener if one is set, then dismisses the dialog.
            @Override
            public void onEnd(Call call) {
                if (mListener != null) {
                    mListener.onEnd(call);
                }
                dismissWaitDialog();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(this, CustomizeCoffeeActivity.class);
        ToggleBean bean = adapter.items.get(position);
        // throw null raises a NullPointerException, so a null entry stops here before the Intent
        // is started.
        if (null == bean) {
            throw null;
        }

        intent.putExtra("tasteId", bean.getId());
        // onActivityResult does not reload for request code 201, so returning from
        // CustomizeCoffeeActivity leaves the list as it is.
        startActivityForResult(intent, 201);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
        switch (itemView.getId()) {
            case R.id.iv_check:
                // Flips the tapped row's enabled flag, which marks it for deletion, then has the
                // adapter recompute its all-checked state before redrawing.
                adapter.items.get(position).enabled = !adapter.items.get(position).enabled;
                adapter.updateAllChecked();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_delete:
                // Collects the ids of every enabled item in list order; when none are enabled, a
                // message is shown and no request is sent.
                ArrayList<Integer> ids = new ArrayList<>();
                for (int x = 0; x < adapter.items.size(); x++) {
                    if (adapter.items.get(x).enabled) {
                        ids.add(adapter.items.get(x).getId());
                    }
                }
                if (ids.size() == 0) {
                    setMessage("Please select the product to be purchased");
                    return;
                }
                // The wait dialog is shown only after the empty-selection check, so a tap with
                // nothing selected never opens it.
                showWaitDialog();

                PostRequest request = new PostRequest(this);
                request.api(new TasteDeleteRequest().setIds(ids));
                // CustomTasteDeleteCallback is given this activity for both of its constructor
                // arguments.
                request.request(new CustomTasteDeleteCallback(this, this));
                break;
            case R.id.btn_new:
                intent.setClass(this, CoffeeListActivity.class);
                // The toActivity extra carries the value myTaste to CoffeeListActivity, and
                // onActivityResult matches request code 101.
                intent.putExtra("toActivity", "myTaste");
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_select_all:
                // selectAll receives the negation of updateAllChecked's result: a true result
                // clears the selection and a false one selects every item.
                boolean isCheck = adapter.updateAllChecked();
                adapter.selectAll(!isCheck);
                break;
            default:
                break;
        }
    }

    /**
     * 重新加载口味列表
     *
     * @param activity Activity对象
     */
    public static void reloadTaste(MyCustomTasteActivity activity) {
        // Delegates to the instance's loadTasteList, which shows its own wait dialog and refreshes
        // both the count and the adapter.
        activity.loadTasteList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reload happens only for RESULT_OK together with request code 101, which is the
        // new-taste flow started from btn_new.
        if (resultCode == RESULT_OK && requestCode == 101) {
            loadTasteList();
        }
    }

}
