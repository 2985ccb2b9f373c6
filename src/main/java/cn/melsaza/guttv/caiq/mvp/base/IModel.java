/*
 * Contract every model shares. BasePresenter calls onDestroy when its lifecycle owner is
 * destroyed.
 */
package cn.melsaza.guttv.caiq.mvp.base;

/**
 * Base of every contract Model.
 */
public interface IModel {
    void onDestroy();
}
