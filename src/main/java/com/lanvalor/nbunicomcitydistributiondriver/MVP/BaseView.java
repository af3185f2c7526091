package com.lanvalor.nbunicomcitydistributiondriver.MVP;

import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

/**
 * Request lifecycle callbacks. requestCode is the type passed when the request was made.
 */
public interface BaseView {

    void onStart(int requestCode);

    void onSuccess(String success, int requestCode);

    void onError(StatusValues error, int requestCode);
}
