/*
 * Shows a borderless options menu whose buttons open the registration screen, the open-source
 * license list, or the system Wi-Fi, APN and wireless settings, each closing the menu afterward.
 * Logout first checks connectivity, then opens a password prompt; a correct entry sends an
 * unregister request built from the stored registration, and an OK status clears local
 * registrations and messages and opens the login screen. A wrong entry closes the prompt and shows
 * an error alert whose retry reopens it, so the two show methods call each other.
 */
package com.prilenia.rainbowwifi.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.ViewIds;
import com.prilenia.rainbowwifi.util.NetworkUtils;
import com.prilenia.rainbowwifi.entity.Registration;
import com.prilenia.rainbowwifi.repository.MessageRepository;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;
import com.prilenia.rainbowwifi.dto.TokenRegisterApiResponse;
import com.prilenia.rainbowwifi.ui.activities.LoginActivity;
import com.prilenia.rainbowwifi.ui.activities.RegistrationActivity;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OptionsDialog extends Dialog {

    /**
     * Fails at once on a null context through the Kotlin runtime check, which throws naming the
     * parameter.
     */
    public OptionsDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature requested after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_options);
        // Clears the default dialog frame background so only what the layout itself draws is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Each lookup expects the id in dialog_options; a missing view returns null and the
        // following listener call throws.
        Button btnUserInfo = findViewById(ViewIds.userInfo);
        btnUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RegistrationActivity.class);
                getContext().startActivity(intent);
                // Closes the menu right after launching, so returning from the started screen does
                // not show it again.
                dismiss();
            }
        });

        Button btnLicences = findViewById(ViewIds.licences);
        btnLicences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OssLicensesMenuActivity.class);
                // The license list screen reads this extra as its title, here the Japanese word
                // for licenses.
                intent.putExtra("title", "ライセンス");
                getContext().startActivity(intent);
                dismiss();
            }
        });

        Button btnWifiConnect = findViewById(ViewIds.wifiConnect);
        btnWifiConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_WIFI_SETTINGS);
                // Goes through startSettings so a device without this screen leaves the app
                // running instead of crashing.
                startSettings(intent);
                dismiss();
            }
        });

        Button btnApnSetting = findViewById(ViewIds.apnSetting);
        btnApnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Not every device answers this action.
                intent.setAction(android.provider.Settings.ACTION_APN_SETTINGS);
                startSettings(intent);
                dismiss();
            }
        });

        Button btnLogout = findViewById(ViewIds.logout);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the menu stays open because the return skips dismiss; only a short
                // toast is shown.
                if (!NetworkUtils.isOnline(getContext())) {
                    Toast.makeText(getContext(), R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The prompt is its own dialog on the same context, so it stays up after this menu
                // closes, and its callbacks keep using this menu's context.
                showLogoutDialog();
                dismiss();
            }
        });

        Button btnTetheringSetting = findViewById(ViewIds.tetheringSetting);
        btnTetheringSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                startSettings(intent);
                dismiss();
            }
        });

        ImageButton btnClose = findViewById(ViewIds.close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Launches a settings intent, swallowing only ActivityNotFoundException; every other failure
     * still reaches the caller.
     */
    private void startSettings(Intent intent) {
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This device has no such settings screen, so there is nothing to open.
        }
    }

    /**
     * Builds the password prompt, styles its buttons once shown and replaces the positive button's
     * handler so a correct password starts the unregister request.
     */
    public final void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.dialog_password);
        builder.setPositiveButton("ログアウト", LogoutButtonListener.instance);
        builder.setNegativeButton("閉じる", CloseButtonListener.instance);

        // Created rather than shown so the show listener is in place before the buttons exist.
        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Buttons are created only when the dialog is shown; getButton before that returns
                // null, which is why styling happens here.
                final Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setTextSize(20f);
                btnPositive.setTextColor(ContextCompat.getColor(getContext(), R.color.orange1));

                final Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnNegative.setTextSize(20f);
                btnNegative.setTextColor(ContextCompat.getColor(getContext(), R.color.orange1));
                // A listener set on the button itself replaces the dialog's default dismiss. The
                // prompt stays open while the request runs and is closed explicitly.
                // パスワードを確認してからトークンを解除し、ログアウトする
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field lives in the inflated dialog_password layout, so it is looked
                        // up on the alert, not on this menu.
                        EditText inputPassword = alert.findViewById(ViewIds.inputPassword);
                        // Input must equal the fixed value exactly; a mismatch, including empty
                        // text, closes this prompt and opens the error alert, whose retry builds a
                        // fresh prompt.
                        if (!"1970".equals(inputPassword.getText().toString())) {
                            alert.dismiss();
                            showPasswordError();
                            return;
                        }

                        final RegistrationRepository registrationRepository = new RegistrationRepository();
                        Registration registration = registrationRepository.getRegistration();
                        // Retrofit sends nothing until enqueue below; the call carries the stored
                        // registration's IMSI and Wi-Fi phone number.
                        Call<TokenRegisterApiResponse> call = registrationRepository.unregisterToken(registration.getImsiNo(), registration.getWifiTel());

                        // Blocks a second tap from enqueuing a duplicate request; every failure
                        // branch turns it back on.
                        btnPositive.setEnabled(false);

                        // An indeterminate spinner covers the wait and is closed on every path,
                        // each time checked with isShowing first.
                        final ProgressDialog progress = new ProgressDialog(getContext());
                        progress.setIndeterminate(true);
                        progress.setMessage("Loading...");
                        progress.show();

                        // Runs the request off the main thread; Retrofit on Android delivers these
                        // callbacks on the main thread, which is why they touch dialogs and toasts
                        // directly.
                        call.enqueue(new Callback<TokenRegisterApiResponse>() {
                            @Override
                            public void onResponse(Call<TokenRegisterApiResponse> call, Response<TokenRegisterApiResponse> responseTokenRegister) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(responseTokenRegister, "responseTokenRegister");

                                // body() is null for a non-2xx reply, so for example an HTTP 500
                                // makes the status check see null and take the failure branch with
                                // [1].
                                TokenRegisterApiResponse response = responseTokenRegister.body();

                                // Only a status of exactly OK counts as success; the
                                // constant-first comparison sends a null status to the failure
                                // branch.
                                if ("OK".equals(response != null ? response.getStatus() : null)) {
                                    if (alert != null && alert.isShowing()) {
                                        alert.dismiss();
                                    }
                                    if (progress.isShowing()) {
                                        progress.dismiss();
                                    }

                                    // Local registrations and messages are cleared only after the
                                    // server confirms, then the login screen opens.
                                    registrationRepository.clearRegistrations();
                                    new MessageRepository().deleteAllMessages();

                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    getContext().startActivity(intent);
                                } else {
                                    if (progress.isShowing()) {
                                        progress.dismiss();
                                    }
                                    // Suffix [1] marks a reply that arrived but was not OK, [2]
                                    // below a request that failed to complete; in both the prompt
                                    // stays open with its input for another try.
                                    Toast.makeText(getContext(), "ログアウトに失敗しました[1]。再度やり直して下さい。", Toast.LENGTH_SHORT).show();
                                    btnPositive.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<TokenRegisterApiResponse> call, Throwable t) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(t, "t");

                                if (progress.isShowing()) {
                                    progress.dismiss();
                                }
                                Toast.makeText(getContext(), "ログアウトに失敗しました[2]。再度やり直して下さい。", Toast.LENGTH_SHORT).show();
                                btnPositive.setEnabled(true);
                            }
                        });
                    }
                });
            }
        });

        alert.show();
    }

    /**
     * Shows a styled error alert; retry builds a new, empty password prompt, while close has no
     * listener and only dismisses.
     */
    public final void showPasswordError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("エラー");
        builder.setMessage("パスワードが違います。\n" +
                "もう一度お試しください。");
        builder.setPositiveButton("再試行する", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLogoutDialog();
            }
        });
        builder.setNegativeButton("閉じる", null);

        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Styled in the show listener for the same reason as the prompt: the buttons exist
                // only once shown.
                Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setTextSize(20f);
                btnPositive.setTextColor(ContextCompat.getColor(getContext(), R.color.orange1));

                Button btnNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnNegative.setTextSize(20f);
                btnNegative.setTextColor(ContextCompat.getColor(getContext(), R.color.orange1));
            }
        });

        alert.show();
    }

}
