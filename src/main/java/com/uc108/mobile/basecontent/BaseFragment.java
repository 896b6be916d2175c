/*
 * Fragment base that saves the Context it is attached to in mContext, so subclasses can use it
 * after onAttach.
 */
package com.uc108.mobile.basecontent;

import android.app.Fragment;
import android.content.Context;

public class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
