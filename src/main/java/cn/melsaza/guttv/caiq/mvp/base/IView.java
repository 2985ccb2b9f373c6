/*
 * Common view hooks for showing and hiding a loading indicator.
 */
package cn.melsaza.guttv.caiq.mvp.base;

public interface IView {

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();
}
