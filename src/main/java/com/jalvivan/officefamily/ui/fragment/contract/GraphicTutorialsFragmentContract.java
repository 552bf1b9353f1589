/*
 * Pairs one Presenter request, getMbList, with a View that receives the MbListResponse through
 * httpCallback or a failure message through httpError.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.MbItemListBean;
import com.jalvivan.officefamily.response.MbListResponse;

public interface GraphicTutorialsFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(MbListResponse mbListResponse);

        void httpError(String msg);
    }

    interface Presenter {
        void getMbList(MbItemListBean mbItemListBean);
    }

}
