/*
 * Pairs a single argument-free request, goodsMeList, with a View that receives a
 * VideoCourseResponse or an error message.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.response.VideoCourseResponse;

public interface PurchaseFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(VideoCourseResponse videoCourseResponse);

        void httpError(String msg);
    }

    interface Presenter {
        void goodsMeList();
    }
}
