/*
 * onCreate, configuration changes and hidden changes all route to lazyLoadIfReady. It calls
 * lazyLoad only when the fragment is still set, onCreate has run, the visible hint is true and
 * immersion is enabled. No once-only flag is kept, so lazyLoad can run again on each such event.
 */
package ui.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SimpleImmersionDelegate {

    public Fragment fragment;

    public SimpleImmersionOwner owner;

    public boolean isCreated;

    /**
     * Throws IllegalArgumentException unless the Fragment implements SimpleImmersionOwner.
     */
    public SimpleImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof SimpleImmersionOwner) {
            owner = (SimpleImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        isCreated = true;
        lazyLoadIfReady();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        lazyLoadIfReady();
    }

    public void onDestroy() {
        fragment = null;
        owner = null;
    }

    public void setUserHint(boolean isVisibleToUser) {
        if (fragment == null) {
            return;
        }
        fragment.setUserVisibleHint(isVisibleToUser);
    }

    public void onHiddenChanged(boolean hidden) {
        lazyLoadIfReady();
    }

    public final void lazyLoadIfReady() {
        if (fragment == null || !isCreated || !fragment.getUserVisibleHint()) {
            return;
        }

        if (owner.isImmersionEnabled()) {
            owner.lazyLoad();
        }
    }
}
