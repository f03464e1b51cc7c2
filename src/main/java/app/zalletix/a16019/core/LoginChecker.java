/*
 * Logs in through the shop server and keeps the answer in two static fields that the rest of the
 * app reads. login sends the mobile and password as query parameters of a GET to the login path.
 * On a successful answer it maps the result's loginUser and userInfo objects with JsonParser, and
 * only then reports success. The fields last until a later login overwrites them or the process
 * ends.
 */
package app.zalletix.a16019.core;

import app.zalletix.a16019.R;
import app.zalletix.a16019.api.ApiClient;

import com.u1city.androidframe.utils.json.JsonParser;
import com.u1city.module.base.ResponseData;

import org.json.JSONException;

/**
 * Holds what a login leaves: the user and the customer's info. Nothing is logged in until the
 * shop server accepts a login.
 */
public class LoginChecker {
    public static LoginUser loginUser;
    public static UserInfo userInfo;

    public static boolean isLogin() {
        // Both objects must be set; either one alone counts as logged out.
        return loginUser != null && userInfo != null;
    }

    public static int getCustomerId() {
        // 0 stands for no customer. customerId has no getter and is read directly, which the outer
        // class may do with a nested class's private field.
        return userInfo == null ? 0 : userInfo.customerId;
    }

    public static String getBaseUrl() {
        // Needs App.onCreate to have run, since it reads through App.getInstance.
        return App.getInstance().getString(R.string.base_url);
    }

    public static void login(String mobile, String password, final ApiClient.Callback callback) {
        ApiClient.getInstance().get("login", ApiClient.params("mobile", mobile, "password", password), new ApiClient.Callback() {
            @Override
            public void onSuccess(ResponseData data) {
                try {
                    JsonParser parser = JsonParser.getInstance();
                    // A missing loginUser or userInfo key throws JSONException, which turns the
                    // success into onFailure with the exception's message.
                    loginUser = parser.fromJson(data.getResult().getJSONObject("loginUser").toString(), LoginUser.class);
                    userInfo = parser.fromJson(data.getResult().getJSONObject("userInfo").toString(), UserInfo.class);
                    // Runs on the main thread, as ApiClient posts every answer there.
                    callback.onSuccess(data);
                } catch (JSONException e) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    public static class LoginUser {
        private int businessId;
        private String guiderNick;
        private int storeId;

        public int getBusinessId() {
            return businessId;
        }

        public String getGuiderNick() {
            return guiderNick;
        }

        public int getStoreId() {
            return storeId;
        }
    }

    public static class UserInfo {
        private int customerId;
        private String userNick;
        private String customerName;
        private String mobile;
        private int guiderId;
        private String customerLogo;

        public String getUserNick() {
            return userNick;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getMobile() {
            return mobile;
        }

        public int getGuiderId() {
            return guiderId;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }
    }
}
