/*
 * Declares only a Presenter with no methods of its own, and no Model or View.
 */
package cn.melsaza.guttv.caiq.mvp.contract;

import cn.melsaza.guttv.caiq.mvp.base.IPresenter;

public interface NoHttpContract {

    interface Presenter extends IPresenter{

    }

}
