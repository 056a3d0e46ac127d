/*
 * Callbacks a Fragment implements so ImmersionDelegate can drive status-bar setup, one-time
 * loading and visibility changes for it.
 */
package ui.immersion;

public interface ImmersionOwner {

    /**
     * 是否启用沉浸式状态栏
     *
     * @return true-启用
     */
    boolean isImmersionEnabled();

    /**
     * 应用沉浸式状态栏
     */
    void applyImmersionBar();

    /**
     * 延迟加载
     */
    void lazyLoad();

    /***
     * 首次可见时调用
     */
    void onViewCreatedOnce();

    /***
     * 当前 Fragment 可见
     */
    void onVisible();

    /***
     * 当前 Fragment 不可见
     */
    void onInvisible();
}
