/*
 * Turns Fragment lifecycle events into ImmersionOwner callbacks on that same Fragment, most of
 * them gated by getUserVisibleHint. isViewCreated and isLazyLoaded keep onViewCreatedOnce and
 * lazyLoad to a single call, whichever callback reaches them first. isCreated lets onHiddenChanged
 * apply the bar, load and report visibility. After onDestroy nulls both references, every method
 * returns early.
 */
package ui.immersion;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ImmersionDelegate {

    public Fragment fragment;

    public ImmersionOwner owner;

    /** 是否已调用onViewCreatedOnce */
    public boolean isViewCreated;

    /** 是否已经开启懒加载 */
    public boolean isLazyLoaded;

    public boolean isCreated;

    /**
     * Construction fails with IllegalArgumentException unless the Fragment itself implements
     * ImmersionOwner.
     */
    public ImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof ImmersionOwner) {
            owner = (ImmersionOwner) fragment;
        } else {
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        isCreated = true;
        // isCreated is set before this check, so a fragment created while its hint is false can
        // still get the bar and lazyLoad later from onHiddenChanged.
        if (fragment == null || !fragment.getUserVisibleHint()) {
            return;
        }

        if (owner.isImmersionEnabled()) {
            owner.applyImmersionBar();
        }

        if (isLazyLoaded) {
            return;
        }
        owner.lazyLoad();
        isLazyLoaded = true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fragment == null || !fragment.getUserVisibleHint()) {
            return;
        }
        if (owner.isImmersionEnabled()) {
            owner.applyImmersionBar();
        }
        owner.onVisible();
    }

    public void onViewCreated(Bundle savedInstanceState) {
        if (fragment == null || !fragment.getUserVisibleHint()) {
            return;
        }
        if (isViewCreated) {
            return;
        }
        owner.onViewCreatedOnce();
        isViewCreated = true;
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

    public void onPause() {
        if (fragment != null) {
            // Reports invisible without checking the visible hint, unlike onResume.
            owner.onInvisible();
        }
    }

    public void onResume() {
        if(fragment == null || !fragment.getUserVisibleHint()) {
            return;
        }
        owner.onVisible();
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment == null) {
            return;
        }
        // When shown, onViewCreatedOnce runs here if onViewCreated has not already run it. Then,
        // only once onCreate has run and the hint is true, the bar is applied, lazyLoad runs once
        // and onVisible follows.
        if (!hidden) {
            if (!isViewCreated) {
                owner.onViewCreatedOnce();
                isViewCreated = true;
            }
            if (isCreated && fragment.getUserVisibleHint()) {
                if (owner.isImmersionEnabled()) {
                    owner.applyImmersionBar();
                }
                if (!isLazyLoaded) {
                    owner.lazyLoad();
                    isLazyLoaded = true;
                }
                owner.onVisible();
            }
        } else {
            if (isCreated) {
                owner.onInvisible();
            }
        }
    }
}
