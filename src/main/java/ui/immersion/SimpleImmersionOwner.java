/*
 * Callbacks a Fragment implements so SimpleImmersionDelegate can trigger lazyLoad.
 */
package ui.immersion;

public interface SimpleImmersionOwner {

    /**
     * 是否启用沉浸式状态栏
     *
     * @return true-启用
     */
    boolean isImmersionEnabled();

    /**
     * Fragment已创建、可见且已启用时调用
     */
    void lazyLoad();

}
