package com.quararo.v.view_impl.Fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.quararo.v.view_impl.activity.Operation;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's fragments: getOperation opens screens from the fragment's activity.
 */
public class BaseFragment extends RxFragment {
    /**
     * Created on first use, because getActivity is null until the fragment is attached.
     */
    private Operation operation;
    /**
     * Whether the fragment is the page the user sees, as its pager last said.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Set before lazyLoad, so lazyLoad already sees the page as visible.
        isVisible = isVisibleToUser;
        // Runs on every return to the page, not once, so a page reloads each time it is swiped
        // back to.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Called each time the fragment becomes the visible page; pages load their data here.
     */
    protected void lazyLoad() {
    }

    public Context getContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    public Operation getOperation() {
        if (operation == null) {
            // Bound to the activity of the first call and kept for the fragment's life.
            operation = new Operation(getActivity());
        }
        return operation;
    }

    /**
     * support-v4 r7 wraps a fragment's view in a frame of its own each time it is created, while
     * the app's fragments keep their inflated view for the next onCreateView: the view leaves the
     * old frame here, so that it can go into the next one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // instanceof is false for a null view, so a fragment without a view skips this.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
    }

    /**
     * support-v4 r7 has no child fragment manager; pages of a fragment's own pager are kept in
     * the activity's manager.
     */
    public FragmentManager getChildFragmentManager() {
        return getFragmentManager();
    }
}
