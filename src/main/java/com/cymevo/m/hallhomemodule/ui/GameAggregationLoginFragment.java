/*
 * Shows the channel login screen of the game-aggregation hall: a login button, privacy and
 * service-term links, a consent checkbox and a no-network banner. Tapping login starts a plugin
 * account switch and arms a 15-second main-thread timer that toasts a failure. The plugin listener
 * registered in onCreate cancels that timer and then, depending on the result code, opens the hall
 * home, shows a toast or exits the host activity. The handler field is the shared state: non-null
 * means a login is still waiting, and onPause and onResume cancel and re-arm its timeout. A
 * network callback or a broadcast receiver, chosen by API level, keeps the banner in step with
 * connectivity until the view is destroyed.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CommonUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.basecontent.activity.NonetworkActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:游戏聚合大厅登录 Fragment
 */

public class GameAggregationLoginFragment extends BaseFragment implements View.OnClickListener {
   /**
    * This banner is shown whenever NetUtils reports no network, and tapping it while visible opens
    * NonetworkActivity.
    */
   private View rlnonetwork;
   private CtSimpleDraweView bgView;
   Button btnLogin;
   private CheckBox checkBox;
   private TextView tvPrivacyPolicy;
   private TextView tvServiceTerm;
   /**
    * Non-null only while a login waits for its plugin callback. It is created in login() on the
    * main looper and set back to null by the callback or by the timeout itself.
    */
   private Handler handler;
   /**
    * registerNetworkReceiver sets exactly one of this field and networkChangeReceiver, depending
    * on API level, and onDestroyView unregisters whichever one is non-null.
    */
   private ConnectivityManager.NetworkCallback networkCallback;
   private NetworkChangeReceiver networkChangeReceiver;
   /**
    * Set on the first login tap and never cleared here; it tells onResume that a timeout may need
    * re-arming.
    */
   private boolean logined;
   /**
    * Set in onAttach by casting the host, so this fragment must be attached to a HomeActivity or
    * the cast throws ClassCastException.
    */
   private HomeActivity mActivity;
   private CtSharedPreferencesHelper sharedPreferencesHelper;

   private final String SHARED_FILE = "GAMEAGGREGATION";
   private final String AGREE_SERVICE_TERMS = "AGREE_SERVICE_TERMS";
   public static boolean needAutoShowPrivacyDialog=true;
   @Override
   public void onCreate( Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The result listener is registered before any view exists, so it is already in place when a
      // later login tap starts the account switch.
      initTcyPluginWrapper();
   }

   @Override
   public void onSaveInstanceState( Bundle outState) {
      //不保存状态
   }

   @Override
   public void onViewCreated( View view, Bundle savedInstanceState) {
      super.onViewCreated(view,savedInstanceState);
      // Order matters: initUi must find rlnonetwork and checkBox before listeners are attached and
      // before network callbacks reach checkNetwork, which returns early while rlnonetwork is
      // null.
      initUi(view);
      initListener();
      registerNetworkReceiver();
   }
   @Override
   public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.activity_gameaggregationlogin, container, false);
   }

   private void initListener() {
      checkBox.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Consent is stored under the same key SplashActivity reads at launch, so ticking or
            // unticking this box decides whether the next start shows the privacy dialog.
            if (checkBox.isChecked()) {
               ToastUtils.showToastNoRepeat("您同意了我们的隐私政策");
               HallhomeConfigManager.getinstance().setBooleanValue("key_agreewith_privacy_tcychannel",true);

            } else {
               ToastUtils.showToastNoRepeat("您撤销了我们的隐私政策的许可");
               HallhomeConfigManager.getinstance().setBooleanValue("key_agreewith_privacy_tcychannel",false);
            }
         }
      });
   }

   private void setCropCenter() {
      GenericDraweeHierarchy hierarchy = bgView.getHierarchy();
      hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
      int width = Utils.displayMetrics().widthPixels;
      int height = Utils.displayMetrics().heightPixels;
      PointF point = new PointF();
      point.x = 0.5f;
      if (width * 1.0f / height > 1125f / 2001) {
         point.y = 0.5f;
      } else {
         point.y = 0.0f;
      }
      hierarchy.setActualImageFocusPoint(point);
   }

   private void initTcyPluginWrapper() {
      TcyPluginWrapper.init(getContext(), new TcySDKListener() {
         @Override
         public void onCallback(int opCode, String msg, Hashtable<String, String> info) {
            // 收到回调,取消登录超时提示
            if (null!=handler){
               handler.removeCallbacksAndMessages(null);
               // The login has ended: resuming arms no timeout, and the next login() posts a new one.
               handler = null;
            }
            // Results by code: 1 opens the hall home and clears the logged-out flag, 2 and 3 only
            // show a toast, and 5 or 7 exit the host activity. Any other code only cancels the
            // timeout.
            if (opCode == 1) {
               UIHelper.showHallHomeActivity(mContext);
               ApiManager.getAccountApi().setLoginOutFlag(false);

            } else if (opCode == 3) {
               ToastUtils.showToast("您需要登录才能进入游戏哦", Toast.LENGTH_SHORT);

            } else if (opCode == 2) {
               ToastUtils.showToast("登录失败", Toast.LENGTH_SHORT);

            } else if (opCode == 5 || opCode == 7) {
               mActivity.exit();
            }
         }
      });
   }

   private void initUi(View view) {
      btnLogin = view.findViewById(R.id.btn_login);
      // Channel metadata can override the button label; an empty or missing value keeps the text
      // from the layout.
      String loginText=Utils.getMetaInfoDataString("channel_login_text");
      if(!TextUtils.isEmpty(loginText)){
         btnLogin.setText(loginText);
      }
      bgView=view.findViewById(R.id.login_bg);
      HallFrescoImageLoader.setGifRes(bgView,R.drawable.gameaggregation_login_background);

      btnLogin.setOnClickListener(this);

      checkBox = view.findViewById(R.id.checkbox);

      tvServiceTerm = view.findViewById(R.id.tv_service_terms);
      tvServiceTerm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      tvServiceTerm.setOnClickListener(this);

      tvPrivacyPolicy = view.findViewById(R.id.tv_privacy_policy);
      tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      tvPrivacyPolicy.setOnClickListener(this);

      rlnonetwork = view.findViewById(R.id.rl_nonet);
      rlnonetwork.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The no-network screen opens only while the banner is showing.
            if (view.getVisibility() == View.VISIBLE) {
               Intent intent = new Intent(getActivity(), NonetworkActivity.class);
               startActivity(intent);
            }
         }
      });
   }


   @Override
   public void onPause() {
      super.onPause();
      // The pending timeout is cancelled while paused, but handler stays non-null so onResume can
      // post a fresh one.
      if (handler != null) {
         handler.removeCallbacksAndMessages(null);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // onPause cancels the pending timeout, so once a login has started, each resume re-arms the
      // 15-second timer. Once a timeout has already run, or the plugin has answered, handler is
      // null and nothing is posted.
      if (logined) {
         if (handler != null) {
            // The re-armed timer restarts the full 15 seconds. For example, a login that had been
            // waiting 10 seconds when paused gets another 15 seconds after resuming.
            handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                  ToastUtils.showToast("登录失败", Toast.LENGTH_SHORT);
                  handler.removeCallbacksAndMessages(null);
                  handler = null;
               }
            }, 15000);
         }
      }
      // The banner is refreshed on every resume as well as from the network callbacks.
      checkNetwork();
   }

   @Override
   public void onAttach( Context context) {
      super.onAttach(context);
      mActivity = (HomeActivity) context;
   }

   private void registerNetworkReceiver() {
      ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
      // From API 24 (above M), the fragment requests a network with the builder's default
      // capabilities and reacts to its callbacks. On M and below, it listens for the
      // CONNECTIVITY_ACTION broadcast instead.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
         // The callback is stored in networkCallback within the same expression, so onDestroyView
         // can unregister it.
         connectivityManager.requestNetwork(new NetworkRequest.Builder().build() , networkCallback = new ConnectivityManager.NetworkCallback(){
            @Override
            public void onUnavailable() {
               checkNetwork();
            }

            @Override
            public void onLost(Network network) {
               checkNetwork();
            }

            @Override
            public void onAvailable(Network network) {
               super.onAvailable(network);
               checkNetwork();
            }
         });
      } else {
         networkChangeReceiver = new NetworkChangeReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
         // The receiver is registered through BroadcastManager with this fragment as owner, while
         // onDestroyView unregisters it directly from the application context.
         BroadcastManager.getInstance().registerGlobalReceiver(this, networkChangeReceiver, filter);
      }
   }

   /**
    * The listener registered with each view is released with it, so none outlives the fragment.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if (networkCallback != null) {
         ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
      } else if (networkChangeReceiver != null) {
         CtGlobalDataCenter.applicationContext.unregisterReceiver(networkChangeReceiver);
      }
   }

   private void checkNetwork() {
      // Callbacks may arrive after the fragment is detached or before initUi has run; in both
      // cases there is nothing to update, so the method returns.
      if (getActivity() == null || rlnonetwork == null) {
         return;
      }
      // ConnectivityManager callbacks are not delivered on the main thread, so the visibility
      // change is posted to the UI thread.
      getActivity().runOnUiThread(new Runnable() {
         @Override
         public void run() {
            if (NetUtils.hasNetWork()) {
               // INVISIBLE rather than GONE, so the banner keeps its space in the layout.
               rlnonetwork.setVisibility(View.INVISIBLE);
            } else {
               rlnonetwork.setVisibility(View.VISIBLE);
            }
         }
      });
   }

   class NetworkChangeReceiver extends BroadcastReceiver {
      @Override
      public void onReceive( Context context,  Intent intent) {
         checkNetwork();
      }
   }

   @Override
   public void onClick(View v) {
      // Dispatches the three clicks that initUi registered with this listener, by view id.
      int id = v.getId();
      if (id == R.id.tv_service_terms) {
         Uri uriServiceTerms = Uri.parse("http://user.gamehall.example/serviceitem.html");
         Intent intentServiceTerms = new Intent(Intent.ACTION_VIEW, uriServiceTerms);
         // createChooser asks the user to pick a browser each time instead of using a default one.
         startActivity(Intent.createChooser(intentServiceTerms, "请选择浏览器"));
      } else if (id == R.id.tv_privacy_policy) {
         Uri uriPrivacyPolicy = Uri.parse("http://sysres.gamehall.example/m/index.html");
         Intent intentPrivacyPolicy = new Intent(Intent.ACTION_VIEW, uriPrivacyPolicy);
         startActivity(Intent.createChooser(intentPrivacyPolicy, "请选择浏览器"));
      } else if (id == R.id.btn_login) {
         // A rapid second tap is dropped before the banner or the login state changes.
         if(CommonUtils.isFastDouleClick())
            return;
         // The banner is refreshed, but login goes ahead even without a network; if the plugin
         // never answers, the 15-second timeout reports the failure.
         if (NetUtils.hasNetWork()) {
            rlnonetwork.setVisibility(View.INVISIBLE);
         } else {
            rlnonetwork.setVisibility(View.VISIBLE);
         }
         login();
      }
   }

   private void login() {
      // 15秒内未收到登录回调则提示登录失败
      if (handler == null) {
         handler = new Handler(Looper.getMainLooper());
         handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               ToastUtils.showToast("登录失败", Toast.LENGTH_SHORT);
               // Clearing handler ends the waiting state, so onResume re-arms nothing and the next
               // tap starts a fresh timer.
               handler.removeCallbacksAndMessages(null);
               handler = null;
            }
         }, 15000);

      }
      logined = true;
      try {

         // Starts the plugin account switch, passing 10000 and the SDK login extras parsed as
         // JSON. The outcome arrives through the listener set in initTcyPluginWrapper.
         AppProtocol.getInstance().accountSwitch(10000,new JSONObject(CommonUtils.getSdkLoginExtInfo()));
      } catch (JSONException e) {
         // If the extras are not valid JSON, the call is skipped and only the stack trace is
         // printed. The timeout is already armed, so it still reports failure after 15 seconds.
         e.printStackTrace();
      }


   }
}
