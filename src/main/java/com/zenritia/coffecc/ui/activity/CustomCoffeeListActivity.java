/*
 * Lists the saved custom coffee flavors from TasteListRequest, lets the user check one and returns
 * a flavor to the caller. Buy turns the checked flavor's dosing params into TasteBean entries and
 * returns them with type 0. New and row taps open CustomizeCoffeeActivity with request codes 101
 * and 201; an OK result with data is passed back with type 1 and its customPrice, while an OK
 * result without data reloads the list. Checking a row clears every other row, so at most one is
 * checked.
 */
package com.zenritia.coffecc.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CustomCoffeeAdapter;
import app.api.TasteListRequest;
import app.auth.BaseResponse;
import app.model.ToggleBean;

import com.hjq.base.BaseAdapter;
import app.toast.ToastUtils;

import okhttp3.Call;

import com.zennemex.merchant.widget.HintLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;
import com.zenritia.coffecc.http.response.ParamBean;
import com.zenritia.coffecc.http.response.TasteBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomCoffeeListActivity extends MyActivity implements BaseAdapter.OnItemClickListener,
        BaseAdapter.OnChildClickListener  {


    public CustomCoffeeAdapter adapter;


    public AppCompatTextView customNum;
    public WrapRecyclerView statusList;

    /**
     * Read from the intent with a default of 0 and only forwarded to the editor when adding a
     * flavor.
     */
    public int goodsId;


    @Override
    public void initView() {
        goodsId = getIntent().getIntExtra("goodsId", 0);

        customNum = findViewById(R.id.tv_custom_num);
        HintLayout statusHint = findViewById(R.id.hl_status_hint);

        statusList = findViewById(R.id.rv_status_list);
        adapter = new CustomCoffeeAdapter(this);
        adapter.checkRecyclerViewState();
        adapter.setOnItemClickListener(this);
        // Child clicks are taken only from the check icon of each row.
        adapter.setOnChildClickListener(R.id.iv_check, this);

        statusList.setAdapter(adapter);
        setOnClickListener(R.id.btn_new,R.id.btn_buy);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored and the list stays as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: // 新增定制口味
                    if (data == null) {
                        // OK without data reloads the list instead of closing.
                        requestCoffeeList();
                        return;
                    }

                    // The editor's flavor list is passed on as is; type 1 tells the caller it came
                    // from the editor, and customPrice is 0 when the extra is missing.
                    List flavors = (List) data.getSerializableExtra("taste");
                    double customPrice = data.getDoubleExtra("customPrice",0);
                    Intent intent= new Intent();
                    intent.putExtra("taste", (Serializable) flavors);
                    intent.putExtra("type", 1);
                    intent.putExtra("customPrice", customPrice);

                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                // Same handling as 101, for a flavor opened by tapping its row.
                case 201: // 修改定制口味
                    if (data == null) {
                        requestCoffeeList();
                        return;
                    }
                    List editFlavor = (List) data.getSerializableExtra("taste");
                    double price = data.getDoubleExtra("customPrice",0);
                    Intent editIntent= new Intent();
                    editIntent.putExtra("taste", (Serializable) editFlavor);
                    editIntent.putExtra("type", 1);
                    editIntent.putExtra("customPrice", price);

                    setResult(RESULT_OK, editIntent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_coffee_list;
    }

    @Override
    public void initData() {
        requestCoffeeList();
    }


    /**
     * 获取定制列表
     */
    private void requestCoffeeList(){
        // The wait dialog is dismissed in onEnd, whether or not the request succeeds.
        showWaitDialog();
        final TasteListRequest tasteListRequest = new TasteListRequest();
        new com.hjq.http.request.GetRequest(this).api(tasteListRequest).request(new com.hjq.http.listener.HttpCallback<BaseResponse<List<ToggleBean>>>(this) {
            @Override
            public void onSucceed(BaseResponse<List<ToggleBean>> result) {
                // With three flavors this shows "3 " followed by the cups-of-coffee string.
                customNum.setText(result.getData().size() + " " + getString(R.string.cups_of_coffee));
                adapter.setData(result.getData());
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                dismissWaitDialog();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(CustomCoffeeListActivity.this, CustomizeCoffeeActivity.class);
        intent.putExtra("tasteId", adapter.getItem(position).getId());
        // Opens the editor with the flavor's id; its result comes back as request 201.
        startActivityForResult(intent,201);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View v, int position) {
        if (v.getId() == R.id.iv_check){
            // Read before every row is cleared, so tapping the checked row unchecks it and leaves
            // none checked.
            boolean select = adapter.getItem(position).isSelected();
            //默认清除所有选中状态
            for (int i = 0; i < adapter.getItemCount(); i++) {
                adapter.getItem(i).setSelected(false);
            }
            adapter.getItem(position).setSelected(!select);
            // Full refresh, since both the old and the new checked rows may change.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.btn_buy: //购买
                // Null when no row is checked; a message is shown and nothing is returned.
                ToggleBean toggle = adapter.getCheckedItem();
                if(toggle == null){
                    setMessage("Please choose a flavor");
                    return;
                }
                Log.d("TAG","====" + ToastUtils.toJson(adapter.getCheckedItem()));
                ArrayList<TasteBean> taste = new ArrayList<>();
                // Copies each dosing param's name, dosing id and dosage into a new TasteBean, in
                // list order.
                for (ParamBean param : toggle.dosing) {
                    TasteBean tasteBean = new TasteBean();
                    tasteBean.setName(param.getName());
                    tasteBean.setDosingId(param.getDosingId());
                    tasteBean.setDosage(param.getDosage());
                    taste.add(tasteBean);
                }
                intent.putExtra("taste", taste);
                intent.putExtra("type", 0);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_new: //新增自定义
                intent.setClass(CustomCoffeeListActivity.this, CustomizeCoffeeActivity.class);
                // The goods id goes to the editor; its result comes back as request 101.
                intent.putExtra("goodsId", goodsId);
                startActivityForResult(intent,101);
                break;
            default:break;
        }
    }
}
