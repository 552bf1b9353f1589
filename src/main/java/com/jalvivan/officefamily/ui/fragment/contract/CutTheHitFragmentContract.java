/*
 * Declares the view and presenter pair for loading a course tree, creating a pay order, querying
 * an order by number and verifying a payment. Each Presenter request is answered on the View
 * either through the httpCallback overload that takes that request's response type, or through
 * httpError with a message.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.HuaWeiPayVerification;
import com.jalvivan.officefamily.bean.KcmlBean;
import com.jalvivan.officefamily.bean.VerificationBean;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.HuaWeiPayVerificationResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.response.TreeListResponse;

public interface CutTheHitFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(TreeListResponse treeListResponse);

        void httpCallback(AddPayOrderResponse addPayOrderResponse);

        void httpCallback(QueryOrderResponse queryOrderResponse);

        /**
         * Both huaWeiPayVerification and verification in the Presenter report through this one
         * overload, so the view cannot tell from the type which of the two answered.
         */
        void httpCallback(HuaWeiPayVerificationResponse huaWeiPayVerificationResponse);

        void httpError(String msg);
    }

    interface Presenter {
        void getCourseTree(KcmlBean kcmlBean);

        void addPayOrder(AddPayOrderBean addPayOrderBean);

        void queryOrder(String orderNumber);

        void huaWeiPayVerification(HuaWeiPayVerification huaWeiPayVerification);

        void verification(VerificationBean verificationBean);
    }
}
