/*
 * Keeps process-wide settings in static fields: user role codes, file type codes, server host,
 * ports and timeouts, the shared ApiManager and SharedPreferences, and the user info from the last
 * login. The role helpers compare loginResult's role with the codes and return false when nobody
 * is logged in, and clearInfo drops that login state. getCachePath picks the storage folder for
 * the app's files.
 */
package com.lorrovex.radiation.hpsystem.bean;

import android.content.SharedPreferences;
import android.os.Environment;

import com.lorrovex.radiation.hpsystem.interfaces.ApiManager;
import com.lorrovex.radiation.hpsystem.tool.App;
import com.lorrovex.radiation.hpsystem.util.MyUtils;

/**
 * @描述 全局配置参数
 */
public class Config {
    public static final String COMPANY = "1";//企业(公司)
    public static final String EXPERT = "2";//专家
    public static final String ADVANCED = "3";//省级
    public static final String TOWN = "4";//市县级
    public static final String NORMAL = "5";//普通用户
    public static final String REVIEW = "6";
    public static final String SALESMAN = "7";//维护销售人员
    public static final String MANAGER = "0";//管理员

    public static final String FILE_TYPE_ZYCP = "1";
    public static final String FILE_TYPE_ZYFL = "2";
    public static final String FILE_TYPE_SCSB = "3";
    public static final String FILE_TYPE_GYLC = "4";
    public static final String FILE_TYPE_ZBHJ = "5";

    public static String SERVER_IP = "hpsp.server.example";

    public static int SOCKS_PORT = 12342;
    public static int SOCKS_PORT2= 11111;
    public static int SERVER_PORT = 12343;
    public static int FILE_PORT = 13344;

    public static int connectTimeout = 30 * 1000;
    public static int readTimeout = 30 * 1000;
    public static int writeTimeout = 30 * 1000;


    public static String baseUrl = "http://" + SERVER_IP + ":" + SERVER_PORT + "/";
    public static String fileUrl = "http://" + SERVER_IP + ":" + FILE_PORT + "/";

    public static ApiManager mApiManager;

    public static SharedPreferences sp;

    //成功登录后获取的用户信息
    public static LoginResult loginResult;
    public static void clearInfo(){
        loginResult = null;
    }

    public static boolean isRoleTownApproval() {
        if (loginResult == null)
            return false;
        // The constant is the receiver of equals, so a null role yields false instead of a
        // NullPointerException.
        return TOWN.equals(loginResult.getRole());
    }

    public static boolean isNORMALRoleApproval() {
        if (loginResult == null)
            return false;
        return NORMAL.equals(loginResult.getRole());
    }

    public static boolean isRoleCompany() {
        if (loginResult == null)
            return false;
        return COMPANY.equals(loginResult.getRole());
    }

    public static String getCachePath(){
        // When checkSDCard returns true the folder sits under external storage, otherwise under
        // the app's internal files directory; both paths end in /HPSystem.
        if (MyUtils.checkSDCard()) {
            return Environment.getExternalStorageDirectory() + "/HPSystem";
        }else{
            return App.getContext().getFilesDir().getPath() + "/HPSystem";
        }
    }
}
