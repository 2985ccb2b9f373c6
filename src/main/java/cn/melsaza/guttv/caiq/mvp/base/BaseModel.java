/*
 * No-op IModel that concrete models extend, so they need not write onDestroy.
 */
package cn.melsaza.guttv.caiq.mvp.base;

public class BaseModel implements IModel {
    @Override
    public void onDestroy() {
    }
}
