/*
 * Declares a View that receives a String result or an error message, and a Presenter with no
 * methods.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;

public interface VideoCourseFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(String msg);

        void httpError(String msg);
    }

    interface Presenter {

    }
}
