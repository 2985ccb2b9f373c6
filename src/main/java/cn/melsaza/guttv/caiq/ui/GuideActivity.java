/*
 * Stores the device identity and app version in AppConstant, then fires four start-up requests
 * through the presenter: version report, upgrade check, logout of members on this device, and
 * device sign-in. Only the sign-in result moves on. initSuccess copies the returned codes into
 * AppConstant and replaces this screen with HomeActivity. An upgrade notice is only printed.
 * Errors are printed by the base class, and a failed sign-in gets one extra attempt.
 */
package cn.melsaza.guttv.caiq.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.melsaza.guttv.caiq.constant.AppConstant;
import cn.melsaza.guttv.caiq.entity.InitData;
import cn.melsaza.guttv.caiq.entity.UpgradeData;
import cn.melsaza.guttv.caiq.http.exception.ApiException;
import cn.melsaza.guttv.caiq.mvp.contract.GuideContract;
import cn.melsaza.guttv.caiq.mvp.model.GuideModel;
import cn.melsaza.guttv.caiq.mvp.presenter.GuidePresenter;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 启动页：填好设备信息，上报版本、检查升级、退出设备上的会员，然后签到；签到成功进入首页
 */
public class GuideActivity extends BaseActivity<GuideContract.Presenter> implements GuideContract.View {

    /**
     * Set on the first sign-in failure, so a second failure is only shown and not retried.
     */
    private boolean retried;

    @Override
    protected GuideContract.Presenter createPresenter() {
        return new GuidePresenter(this, new GuideModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstant.macAddress = macAddress();
        try {
            // Flags 0 asks for the basic package info only. On failure the version fields keep
            // their previous values and the exception is printed, but the start-up requests still
            // go ahead.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConstant.versionName = info.versionName;
            AppConstant.versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            show(e.toString());
        }
        show("设备 " + AppConstant.macAddress + " 版本 " + AppConstant.versionName + " 签到中");
        // Called after show because show hides the loading view.
        showLoading();
        // The four calls are issued back to back without waiting for each other. Their replies may
        // arrive in any order, and only the sign-in reply leaves this screen.
        mPresenter.reportVersion();
        mPresenter.goUpgrade();
        mPresenter.goLoginOutData();
        mPresenter.goAuthAndInit();
    }

    private static String macAddress() {
        try {
            // Returns the address of the first interface whose hardware address has exactly six
            // bytes; interfaces with a null or differently sized address are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac != null && mac.length == 6) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two upper-case hex digits, with a colon before all but
                        // the first, so bytes 0x0A and 0xFF start "0A:FF". Negative bytes still
                        // print as two digits.
                        builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return builder.toString();
                }
            }
        } catch (SocketException ignored) {
        }
        // Used when no six-byte address is found or the interfaces cannot be listed.
        return "02:00:00:00:00:00";
    }

    @Override
    public void setUpgradeSuccess(UpgradeData upgradeData) {
        // Only an isUpgrade of "1" prints a notice; any other value, including null, prints
        // nothing.
        if ("1".equals(upgradeData.getIsUpgrade())) {
            show("发现新版本 " + upgradeData.getVersionName() + " " + upgradeData.getDownloadUrl());
        }
    }

    @Override
    public void initSuccess(InitData initData) {
        // These shared values are set before leaving, so later screens can read them from
        // AppConstant; HomeActivity reads initData for the coupon image.
        AppConstant.initData = initData;
        AppConstant.deviceCode = initData.getDeviceCode();
        AppConstant.userCode = initData.getUserCode();
        AppConstant.serviceGroupCode = initData.getServiceGroupCode();
        AppConstant.domainCode = initData.getDomainCode();
        AppConstant.areaCode = initData.getAreaCode();
        AppConstant.cityCode = initData.getCityCode();
        show("签到成功 " + initData.getDeviceCode());
        startActivity(new Intent(this, HomeActivity.class));
        // finish removes this screen from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    @Override
    public void initSuccessStartService(InitData initData) {
        // The retry path ends the same way as the first sign-in.
        initSuccess(initData);
    }

    /**
     * 签到失败显示出来，并在 10 秒后重试一次
     */
    @Override
    public void onError(ApiException e) {
        // The failure line is shown first, whatever the error; errors with other names stop here.
        super.onError(e);
        if (AppConstant.GUIDE_REQUEST_AUTH.equals(e.getErrorName()) && !retried) {
            retried = true;
            show("10 秒后重试签到");
            mPresenter.goAuthAndInitStartService();
        }
    }
}
