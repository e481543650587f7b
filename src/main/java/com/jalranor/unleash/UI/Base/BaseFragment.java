package com.jalranor.unleash.UI.Base;

import android.support.v4.app.Fragment;

import com.jalranor.unleash.UI.Dialog.EProgressDialog;

import rx.subscriptions.CompositeSubscription;

/**
 * Common parent for the pages that send requests from their view.
 */
public class BaseFragment extends Fragment {

    protected EProgressDialog eProgressDialog;

    /**
     * The requests of this fragment's view, cleared with the view, so that no reply reaches a
     * fragment that has left the screen; onCreateView sends them again. Their progress dialog,
     * which no reply will dismiss now, goes with them.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        if (eProgressDialog != null && eProgressDialog.isAdded())
            eProgressDialog.dismissAllowingStateLoss();
        super.onDestroyView();
    }
}
