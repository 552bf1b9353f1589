/*
 * Lets a view ask its presenter for version information through settingVersion and receive either
 * a VersionUpdataResponse in httpCallback or an error message in httpError.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.response.VersionUpdataResponse;

public interface MineFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(VersionUpdataResponse versionUpdataResponse);

        void httpError(String msg);
    }

    interface Presenter {
        void settingVersion(VersionUpdataBean versionUpdataBean);
    }
}
