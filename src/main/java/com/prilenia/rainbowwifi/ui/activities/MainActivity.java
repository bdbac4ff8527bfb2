/*
 * Screen shown to registered users, with a paging header and a set of feature buttons. onCreate
 * and onStart send users without a registration to LoginActivity. Otherwise onCreate fills in the
 * ID and course labels, a ViewPager with dot indicators and arrow buttons, and an options button.
 * Most button handlers follow one pattern: show MSG_OFFLINE when NetworkUtils reports no network,
 * otherwise log a FirebaseAnalytics event and start an activity, often WebViewActivity with a
 * "URL" extra. Phone and location features request runtime permissions first, and onStart may show
 * a one-time message dialog driven by a SharedPreferences flag.
 */
package com.prilenia.rainbowwifi.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.ViewIds;
import com.prilenia.rainbowwifi.entity.Registration;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;
import com.prilenia.rainbowwifi.dialog.OptionsDialog;
import com.prilenia.rainbowwifi.dialog.adapter.PageAdapter;
import com.prilenia.rainbowwifi.util.IdFormatter;
import com.prilenia.rainbowwifi.util.NetworkUtils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class MainActivity extends AppCompatActivity {
   /**
    * Request codes passed to requestPermissions and matched in onRequestPermissionsResult; they
    * must stay distinct so each result reaches the right message.
    */
   private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
   private final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 2;
   /**
    * Page layouts for the ViewPager, in display order; its length also sets the number of
    * indicator dots and which position counts as last in onPageSelected.
    */
   private final int[] layouts;
   // Maps a button's resource entry name to the package of the app it launches
   private final Map<String, String> apps = MapsKt.mutableMapOf(TuplesKt.to("weather", "com.weather.Weather"));
   /**
    * Set in onCreate and null before that, which is why every logEvent call is guarded.
    */
   private FirebaseAnalytics mFirebaseAnalytics;
   /**
    * Created lazily by findCachedView; maps view ids to views of the current content view and is
    * never cleared.
    */
   private HashMap<Integer, View> viewCache;

   public MainActivity() {
      this.layouts = new int[]{R.layout.activity_main_screen1, R.layout.activity_main_screen2};
   }

   /**
    * Rebuilds the dot row from scratch on each call. It removes all children, then adds one bullet
    * TextView per layout: the one at currentPage is lighter (#ff999999) and the rest darker
    * (#ff555555). With two layouts and currentPage 1, dot 0 is dark and dot 1 light. An empty
    * layouts array gives lastIndex -1 and leaves the row empty.
    */
   private final void addBottomDots(int currentPage) {
      ((LinearLayout)this.findCachedView(ViewIds.layoutDots)).removeAllViews();
      int lastIndex = this.layouts.length - 1;
      if (lastIndex >= 0) {
         int index = 0;

         while(true) {
            TextView dot = new TextView(this);
            dot.setText(Html.fromHtml("&#8226;"));
            dot.setTextSize(40.0F);
            String color;
            if (currentPage == index) {
               color = "#ff999999";
            } else {
               color = "#ff555555";
            }

            dot.setTextColor(Color.parseColor(color));
            ((LinearLayout)this.findCachedView(ViewIds.layoutDots)).addView(dot);
            // The loop covers index 0 to lastIndex inclusive; breaking here before the increment
            // ends it right after the last dot.
            if (index == lastIndex) {
               break;
            }

            ++index;
         }
      }

   }

   /**
    * Checks the cache first and falls back to findViewById. A null result is stored, but get then
    * returns null again, so the view is looked up afresh next time instead of staying missing.
    * Callers cast and use the result directly, so this must only run after setContentView.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Shows a confirmation dialog whose positive button places a direct call with ACTION_CALL. The
    * call and its analytics event happen only if CALL_PHONE is granted when the button is clicked;
    * otherwise the click does nothing, which is why onTaxiPressed checks and requests the
    * permission before calling this.
    */
   public final void callRainbowTaxi() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setIcon(R.drawable.andphonecall);
      builder.setTitle("発信前確認");
      builder.setMessage("**オアフ島にご滞在のお客さまのみご利用いただけます。**\n\nご利用の際は「サンプルトラベル」利用と始めにお申し出ください。\n\n*24時間営業\n\n*日本語対応OK\u300006:00\uff5e22:00");
      builder.setPositiveButton("発信", new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
               Intent callIntent = new Intent(Intent.ACTION_CALL);
               callIntent.setData(Uri.parse("tel:8085354635"));
               MainActivity.this.startActivity(callIntent);
               FirebaseAnalytics analytics = MainActivity.this.mFirebaseAnalytics;
               if (analytics != null) {
                  analytics.logEvent("rw_call_rainbow_taxi", null);
               }
            }

         }
      });
      // A null listener just dismisses the dialog.
      builder.setNegativeButton("キャンセル", null);
      builder.show();
   }

   /**
    * Offline shows MSG_OFFLINE and stops; online logs the event and opens AppsActivity.
    */
   public final void onAppsPressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_apps", null);
         }

         this.startActivity(new Intent(this, AppsActivity.class));
      }
   }

   // Back navigation is disabled on the main screen
   @Override
   public void onBackPressed() {
   }

   /**
    * Three outcomes: an offline toast; a CALL_PHONE request with code 1 when the permission is
    * denied; or PhoneActivity when it is granted. After a grant the user has to press again,
    * because the result handler does not resume the action.
    */
   public final void onCallPressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
         ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, this.MY_PERMISSIONS_REQUEST_CALL_PHONE);
      } else {
         this.startActivity(new Intent(this, PhoneActivity.class));
      }

   }

   /**
    * Checks registration before inflating anything: an unregistered user is sent to LoginActivity
    * and this activity finishes without a layout. Otherwise setContentView must come before the
    * findCachedView calls, which would return null and fail on use without it.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
      RegistrationRepository repository = new RegistrationRepository();
      if (!repository.isRegistered()) {
         this.startActivity(new Intent(this, LoginActivity.class));
         this.finish();
      } else {
         this.setContentView(R.layout.activity_main);
         Registration registration = repository.getRegistration();
         TextView textView = (TextView)this.findCachedView(ViewIds.wifiTel);
         // Formats the stored number with IdFormatter and appends the hard-coded version label,
         // giving "ID:<formatted>    (Ver.5.7)".
         String text = String.format("ID:%s    (Ver.%s)", IdFormatter.formatId(registration.getWifiTel()), "5.7");
         textView.setText(text);
         textView = (TextView)this.findCachedView(ViewIds.courseNo);
         text = String.format("コース番号:%s", registration.getTourCode());
         textView.setText(text);
         // Initial arrows and dots match what onPageSelected sets for position 0: left hidden,
         // right shown, first dot highlighted.
         ImageButton pageButton = (ImageButton)this.findCachedView(ViewIds.pageLeft);
         pageButton.setVisibility(View.GONE);
         pageButton = (ImageButton)this.findCachedView(ViewIds.pageRight);
         pageButton.setVisibility(View.VISIBLE);
         this.addBottomDots(0);
         PageAdapter adapter = new PageAdapter(this, this.layouts);
         ViewPager viewPager = (ViewPager)this.findCachedView(ViewIds.viewPager);
         viewPager.setAdapter(adapter);
         ((ViewPager)this.findCachedView(ViewIds.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
               // Keeps dots and arrows in step with the page, whether it was swiped or changed by
               // the arrow buttons.
               MainActivity.this.addBottomDots(position);
               ImageButton button;
               // Each branch hides any arrow that would leave the range and leaves button pointing
               // at the arrow to show. With two layouts, position 0 hides left and shows right,
               // and position 1 hides right and shows left. Middle pages, which exist only with
               // three or more layouts, show both arrows. Position 0 is tested first, so with a
               // single layout only the right arrow shows.
               if (position == 0) {
                  button = (ImageButton)MainActivity.this.findCachedView(ViewIds.pageLeft);
                  button.setVisibility(View.GONE);
                  button = (ImageButton)MainActivity.this.findCachedView(ViewIds.pageRight);
               } else if (position == MainActivity.this.layouts.length - 1) {
                  button = (ImageButton)MainActivity.this.findCachedView(ViewIds.pageRight);
                  button.setVisibility(View.GONE);
                  button = (ImageButton)MainActivity.this.findCachedView(ViewIds.pageLeft);
               } else {
                  button = (ImageButton)MainActivity.this.findCachedView(ViewIds.pageLeft);
                  button.setVisibility(View.VISIBLE);
                  button = (ImageButton)MainActivity.this.findCachedView(ViewIds.pageRight);
               }

               button.setVisibility(View.VISIBLE);
            }
         });
         ((ImageButton)this.findCachedView(ViewIds.option)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               (new OptionsDialog(MainActivity.this)).show();
            }
         });
      }

   }

   /**
    * Opens a fixed external site in WebViewActivity, passing its address as the "URL" extra.
    */
   public final void onHawaiiMagazinePressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_magazine_hulatabi", null);
         }

         Intent intent = new Intent(this, WebViewActivity.class);
         intent.putExtra("URL", "http://hulatabi.com/");
         this.startActivity(intent);
      }

   }

   public final void onHokuleaPressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_e_hokulea_guide_book", null);
         }

         Intent intent = new Intent(this, WebViewActivity.class);
         // The path suffix is concatenated directly to the SMART_MULTICAST_URL string resource, so
         // that resource must supply any separator before it.
         intent.putExtra("URL", this.getString(R.string.SMART_MULTICAST_URL) + "hokulea/");
         this.startActivity(intent);
      }

   }

   /**
    * Unlike most handlers there is no network check here, so WifiManualActivity opens even
    * offline.
    */
   public final void onHotspotPressed(View paramView) {
      FirebaseAnalytics analytics = this.mFirebaseAnalytics;
      if (analytics != null) {
         analytics.logEvent("rw_start_wifi_manual", null);
      }

      this.startActivity(new Intent(this, WifiManualActivity.class));
   }

   /**
    * Same offline guard and event logging as the other handlers, ending in LinksActivity.
    */
   public final void onLinks(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_links", null);
         }

         this.startActivity(new Intent(this, LinksActivity.class));
      }

   }

   /**
    * Same offline guard, ending in MessagesActivity.
    */
   public final void onMessagesPressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_messages", null);
         }

         this.startActivity(new Intent(this, MessagesActivity.class));
      }

   }

   /**
    * Opens a fixed web shop address in WebViewActivity after logging the event.
    */
   public final void onOptionalTourPressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_optional_tour_web_shop", null);
         }

         Intent intent = new Intent(this, WebViewActivity.class);
         intent.putExtra("URL", "https://tours.example/");
         this.startActivity(intent);
      }

   }

   /**
    * Moves back one page. The left arrow is hidden on page 0, so presses normally come from a page
    * that has a previous one.
    */
   public final void onPageLeftPressed(View paramView) {
      ViewPager viewPager = (ViewPager)this.findCachedView(ViewIds.viewPager);
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
   }

   /**
    * Moves forward one page; the right arrow is hidden on the last page.
    */
   public final void onPageRightPressed(View paramView) {
      ViewPager viewPager = (ViewPager)this.findCachedView(ViewIds.viewPager);
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
   }

   public final void onRainbowTrolleyGuidePressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_rainbow_trolley_guide", null);
         }

         Intent intent = new Intent(this, WebViewActivity.class);
         // Same base resource as the Hokulea handler with a different path suffix.
         intent.putExtra("URL", this.getString(R.string.SMART_MULTICAST_URL) + "trolleyguide/");
         this.startActivity(intent);
      }

   }

   /**
    * Needs ACCESS_FINE_LOCATION. When it is denied, this requests it with code 2 and returns;
    * TrolleyServiceListActivity starts only once it is granted.
    */
   public final void onRainbowTrolleyServicePressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
         ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, this.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
      } else {
         this.startActivity(new Intent(this, TrolleyServiceListActivity.class));
      }

   }

   /**
    * Routes results by request code. An empty grantResults, or a first entry other than
    * PERMISSION_GRANTED, shows a message asking for the permission. A grant only asks the user to
    * try again, since the original action is not resumed. Other codes are ignored.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Toast toast;
      if (this.MY_PERMISSIONS_REQUEST_CALL_PHONE == requestCode) {
         if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            toast = Toast.makeText(this.getApplicationContext(), "アプリを使用するには、「電話の発信と管理」を許可して下さい。", Toast.LENGTH_SHORT);
         } else {
            toast = Toast.makeText(this.getApplicationContext(), "再度、実行して下さい。", Toast.LENGTH_SHORT);
         }

         toast.show();
      } else if (this.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION == requestCode) {
         if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            toast = Toast.makeText(this.getApplicationContext(), "アプリを使用するには、「位置情報」を許可して下さい。", Toast.LENGTH_SHORT);
         } else {
            toast = Toast.makeText(this.getApplicationContext(), "再度、実行して下さい。", Toast.LENGTH_SHORT);
         }

         toast.show();
      }

   }

   /**
    * Repeats the registration check on every start, then shows the one-time message dialog if the
    * stored flag equals the FIRST_MESSAGE_DISPLAY_TRUE value. super.onStart runs last.
    */
   @Override
   protected void onStart() {
      if (!(new RegistrationRepository()).isRegistered()) {
         this.startActivity(new Intent(this, LoginActivity.class));
         this.finish();
      }

      SharedPreferences preferences = this.getSharedPreferences("firstMessageDisplay", Context.MODE_PRIVATE);
      String displayFalse = this.getString(R.string.FIRST_MESSAGE_DISPLAY_FALSE);
      if (displayFalse == null) {
         Intrinsics.throwNpe();
      }

      // Both flag values come from string resources parsed as ints, so a non-numeric resource
      // throws NumberFormatException. A missing preference defaults to the false value, so nothing
      // is shown until something sets the flag to true.
      int displayFalseValue = Integer.parseInt(displayFalse);
      int displayState = preferences.getInt("firstMessageDisplay", displayFalseValue);
      String displayTrue = this.getString(R.string.FIRST_MESSAGE_DISPLAY_TRUE);
      if (displayTrue == null) {
         Intrinsics.throwNpe();
      }

      if (displayState == Integer.parseInt(displayTrue)) {
         // The title comes from a separate preferences file and is null when absent, in which case
         // the extra is null too.
         String dialogTitle = this.getSharedPreferences("firstMessageDialogTitle", Context.MODE_PRIVATE).getString("firstMessageDialogTitle", null);
         Intent dialogIntent = new Intent(this, ReceiveMessageDialogActivity.class);
         dialogIntent.putExtra("dialog_title", dialogTitle);
         this.startActivity(dialogIntent);
         // Resets the flag to false with a synchronous commit so the dialog appears once per time
         // the flag is set. For example, if the flag is true on this start, it is false on the
         // next.
         preferences.edit().putInt("firstMessageDisplay", displayFalseValue).commit();
      }

      super.onStart();
   }

   /**
    * Same permission gate as onCallPressed, sharing request code 1, but ends in the
    * callRainbowTaxi confirmation dialog.
    */
   public final void onTaxiPressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
         ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, this.MY_PERMISSIONS_REQUEST_CALL_PHONE);
      } else {
         this.callRainbowTaxi();
      }

   }

   /**
    * Looks up the pressed view's resource entry name in apps and asks the package manager for that
    * package's launch intent. The view must have an id with a resource entry, or
    * getResourceEntryName throws. For example, a view whose id entry is weather maps to the single
    * package in apps.
    */
   public final void onWeatherPressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_weather", null);
         }

         Context applicationContext = this.getApplicationContext();
         String entryName = applicationContext.getResources().getResourceEntryName(paramView.getId());
         String packageName = this.apps.get(entryName);
         // There is nothing to launch when the app is not installed.
         Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
         if (launchIntent != null) {
            this.startActivity(launchIntent);
         }
      }

   }

   /**
    * Opens a fixed check-in web page in WebViewActivity after logging the event.
    */
   public final void onWebCheckInPressed(View paramView) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
      } else {
         FirebaseAnalytics analytics = this.mFirebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("rw_start_jal_web_check_in", null);
         }

         Intent intent = new Intent(this, WebViewActivity.class);
         intent.putExtra("URL", "https://sp.jal.co.jp/inter/boarding/quic/info/");
         this.startActivity(intent);
      }

   }
}
