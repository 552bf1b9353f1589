/*
 * Lists the member goods from the backend as text rows. initViewAndData binds an ArrayAdapter to
 * the goods list and then asks the presenter for goodsMeList. The answer arrives in httpCallback
 * on success or in httpError on failure. The goods list is shared by reference with the adapter,
 * so it is refilled in place and the adapter is told to redraw.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.response.VideoCourseResponse;
import com.jalvivan.officefamily.ui.fragment.contract.PurchaseFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.PurchaseFragmentPresenter;
import com.jalvivan.officefamily.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Online purchase: the member goods that goodsMeList answers, each with its price (price / 100).
 */
public class PurchaseFragment extends BaseMvpFragment<PurchaseFragmentPresenter> implements PurchaseFragmentContract.View {
    private final List<String> goods = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.purchase_layout;
    }

    @Override
    protected void initViewAndData() {
        adapter = new ArrayAdapter<>(getBindingActivity(), android.R.layout.simple_list_item_1, goods);
        ((ListView) getView().findViewById(R.id.listView)).setAdapter(adapter);
        // Called only after the adapter is set, because httpCallback calls
        // adapter.notifyDataSetChanged.
        mPresenter.goodsMeList();
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
        // An unsuccessful answer or a null list keeps the rows already shown.
        if (response.isSuccess() && response.getList() != null) {
            goods.clear();
            for (VideoCourseResponse.VideoCourseInfo info : response.getList()) {
                // price is read as a count of hundredths, so "1990" shows as ¥19.9 and "2000" as
                // ¥20.0, since %s prints the double the way Double.toString does.
                goods.add(String.format("%s  ¥%s\n%s", info.getName(), Double.parseDouble(info.getPrice()) / 100, info.getGoodsDesc()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpError(String msg) {
        ToastUtils.shortShowStr(getBindingActivity(), msg);
    }
}
