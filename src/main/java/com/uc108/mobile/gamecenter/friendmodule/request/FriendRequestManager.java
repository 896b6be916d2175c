/*
 * Builds and sends asynchronous HTTP requests for adding a friend and for the customer-service
 * feedback flow. Each public method joins a base URL from RequestUtils with a fixed path, wraps it
 * in a JsonRequest carrying the hall request headers and passes it to RequestManager. Results come
 * back only through the caller's JsonListener. The friend request goes to the user base URL with
 * query parameters, and the feedback requests go to the feedback base URL, two of them as POST
 * with a JSON body.
 */
package com.uc108.mobile.gamecenter.friendmodule.request;

import android.net.Uri;
import android.os.Build;

import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.uc108.gamecenter.commonutils.utils.ChannelUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.RequestUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.constants.Constants;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import org.json.JSONObject;

/**
 * 好友及客服反馈相关的请求
 */
public class FriendRequestManager {

    /**
     * 添加好友
     *
     * @param flowerCount 鲜花数
     * @param addUserId   好友的id
     * @param message     申请说明
     * @param source      添加好友来源
     */
    public static void addFriendWithFlower(int flowerCount, String addUserId, String message, String source, JsonListener jsonListener) {
        // appendEncodedPath adds the path as written, while appendQueryParameter percent-encodes
        // each value, so a message containing spaces or '&' stays inside its own parameter; the
        // access token is read from the profile at call time.
        String url = Uri.parse(RequestUtils.getUserUrl()).buildUpon().appendEncodedPath("api/friend/AddUser")
                .appendQueryParameter("accessToken", ProfileManager.getInstance().getUserIdentity().getAccessToken())
                .appendQueryParameter("addUserID", addUserId)
                .appendQueryParameter("flower", String.valueOf(flowerCount))
                .appendQueryParameter("Message", message)
                .appendQueryParameter("source", source)
                .build().toString();
        // No request method is set here, unlike the POST calls below.
        JsonRequest request = new JsonRequest<>(url, jsonListener);
        request.setRequestHeaders(ApiManager.getHallApi().getRequestHeader());
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    // 发送留言
    public static void sendFeedbackMessage(JSONObject jsonObject, JsonListener jsonListener) {
        // The caller's JSON object is sent unchanged as the POST body.
        String url = Uri.parse(RequestUtils.getFeedback2Url()).buildUpon().appendEncodedPath("api/customerservicesys/urileavemessage").build().toString();
        JsonRequest request = new JsonRequest<>(url, jsonListener);
        request.setRequestMethod("POST");
        request.setRequestData(jsonObject);
        request.setRequestHeaders(ApiManager.getHallApi().getRequestHeader());
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    // 获取客服自助问题
    public static void getFeedbackQuestion(JsonListener jsonListener) {
        // The os parameter is a fixed value; this request has no body and no user-specific
        // parameters.
        String url = Uri.parse(RequestUtils.getFeedback2Url()).buildUpon().appendEncodedPath("api/questionandanswer/customerHome").appendQueryParameter("os", "1").build().toString();
        JsonRequest request = new JsonRequest<>(url, jsonListener);
        request.setRequestHeaders(ApiManager.getHallApi().getRequestHeader());
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    // 获取访客key
    public static void getFeedBackKey(String source, JsonListener jsonListener) {
        String url = Uri.parse(RequestUtils.getFeedback2Url()).buildUpon().appendEncodedPath("api/customerservicesys/urigetguestkeyid").build().toString();
        JsonRequest request = new JsonRequest<>(url, jsonListener);
        request.setRequestMethod("POST");
        // The guest-key body is built fresh on each call, so it reflects the current user, channel
        // and device.
        request.setRequestData(getGuestIdJsonobject(source));
        request.setRequestHeaders(ApiManager.getHallApi().getRequestHeader());
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Returns an object with two nested objects, HeaderFile (platform data) and ParameterContent
     * (source, channel, app, device and user details); the empty strings are sent as explicit
     * empty fields.
     */
    private static JSONObject getGuestIdJsonobject(String source) {
        JSONObject jsonObject = new JSONObject();

        JSONObject headerFile = new JSONObject();
        JSONObject parameterContent = new JSONObject();
        try {
            headerFile.put("PlatformId", Constants.getAppId());
            headerFile.put("Key ", "YOUR_FEEDBACK_KEY");
            jsonObject.put("HeaderFile", headerFile);
            parameterContent.put("SourceId", source);
            parameterContent.put("ChannelId", ChannelUtils.getTcyChannel());
            parameterContent.put("ChannelVersion", "");
            parameterContent.put("AppId", Constants.getAppId());
            parameterContent.put("AppVersion", PackageUtilsInCommon.getVersionName());
            parameterContent.put("HardSign", UserUtils.getImei());
            parameterContent.put("MobileOS", "Android");
            parameterContent.put("MobileBrand", Build.BRAND);
            parameterContent.put("MobileModel", Build.MODEL);
            parameterContent.put("UserId", ApiManager.getHallApi().getUserId());
            // org.json drops a key whose value is null, so a null mobile number leaves MobilePhone
            // out, but a null profile throws here and is caught below.
            parameterContent.put("MobilePhone", ProfileManager.getInstance().getUserProfile().getMobile());
            parameterContent.put("QQNumber", "");
            parameterContent.put("UserIp", "");
            parameterContent.put("OsVersion", Build.VERSION.RELEASE);
            parameterContent.put("ClassId", "");

            // ParameterContent is attached only after all its fields are set, so an exception in
            // any earlier put leaves the body without this key.
            jsonObject.put("ParameterContent", parameterContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The object is returned even after an exception, so the request can go out with
        // HeaderFile alone.
        return jsonObject;
    }

}
