/*
 * Drives a registration screen in which the user chooses an island, keyword and hotel, ticks
 * travel types and purposes, and registers the device. The island, hotel and keyword lists load
 * from the repository once a connectivity callback reports a connection while no islands are held.
 * Picking an island rebuilds the keyword and hotel spinners, and picking a keyword rebuilds the
 * hotel spinner. A login click runs a chain of steps: permission and network checks, phone number
 * and subscriber id, classification, a Firebase instance token, a tour-order lookup, then token
 * registration. When the registration succeeds, it is saved and MainActivity starts.
 */
package com.prilenia.rainbowwifi.ui.activities

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.prilenia.rainbowwifi.R
import com.prilenia.rainbowwifi.entity.Registration
import com.prilenia.rainbowwifi.repository.RegistrationRepository
import com.prilenia.rainbowwifi.dto.Hotels
import com.prilenia.rainbowwifi.dto.HotelsAndIslands
import com.prilenia.rainbowwifi.dto.Islands
import com.prilenia.rainbowwifi.dto.Keywords
import com.prilenia.rainbowwifi.dto.MemberDetailApiResponse
import com.prilenia.rainbowwifi.dto.TokenRegisterApiResponse
import com.prilenia.rainbowwifi.services.ConnectivityReceiver
import com.prilenia.rainbowwifi.util.IdFormatter
import com.prilenia.rainbowwifi.util.NetworkUtils
import com.prilenia.rainbowwifi.view.adapter.MultilineSpinnerAdapter
import com.squareup.moshi.Moshi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives connectivity changes through ConnectivityListener. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
class LoginActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityListener {

    /**
     * Set by FirebaseTokenListener before any repository call and read later by both nested
     * callbacks, so it is only valid once a token request has succeeded.
     */
    private var token: String = ""
    /**
     * Set by the island spinner listener and read by setKeywordsSpinner and setHotelsSpinner.
     * Choosing the placeholder row sets it back to null.
     */
    private var selectedIslandId: Int? = null
    /**
     * Set by the keyword spinner listener. Only setHotelsSpinner reads it, to narrow the hotel
     * list.
     */
    private var selectedKeywordId: Int? = null

    /**
     * A null value means the lists are not loaded, and onNetworkConnectionChanged fetches again
     * only while this is null. All three lists are replaced or cleared together.
     */
    private var islands: List<Islands>? = null
    private var hotels: List<Hotels>? = null
    private var keywords: List<Keywords>? = null

    /**
     * Only created after a token is obtained, so every dismissal goes through
     * dismissProgressDialog, which checks isInitialized.
     */
    lateinit var progressDialog: ProgressDialog
    private val connectivityReceiver = ConnectivityReceiver()
    /**
     * Request code that links requestPermissions in the login listener to
     * onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The receiver must stay registered for the life of the activity: the hotel, island and
        // keyword lists load only from its callback, and onDestroy unregisters it.
        registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        val instruction = findViewById<TextView>(R.id.instruction)
        instruction.text = String.format("%s    (Ver.%s)", instruction.text, "5.7")

        // Must run after setContentView, because it reparses the text that the layout already put
        // in the two labels.
        setTextViewHtml()

        findViewById<Spinner>(R.id.island_selection).apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Each row in the spinner adapters is a Pair of id and display name built by
                    // the set*Spinner methods. The first element is null for a placeholder row.
                    val item = adapter.getItem(i)
                    if (item is Pair<*, *>) {
                        // Picking an island rebuilds the keyword list first and then the hotels
                        // for that island, using whatever keyword id is still held.
                        selectedIslandId = item.first as Int?
                        setKeywordsSpinner()
                        setHotelsSpinner()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {

                }
            }
        }

        findViewById<Spinner>(R.id.keyword_selection).apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    val item = adapter.getItem(i)
                    if (item is Pair<*, *>) {
                        // Only the hotel list depends on the keyword, so the island and keyword
                        // spinners are left as they are.
                        selectedKeywordId = item.first as Int?
                        setHotelsSpinner()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {

                }
            }
        }

        findViewById<ImageButton>(R.id.setup).apply {
            setOnClickListener {
                // The setup dialog is offered only while online; offline, a toast is shown and no
                // dialog opens.
                if (!NetworkUtils.isOnline(this@LoginActivity)) {
                    Toast.makeText(this@LoginActivity, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                goSetup()
            }
        }

        findViewById<Button>(R.id.login).apply {
            // The listener is an inner class so it and its nested callbacks can read and write the
            // activity's token, progress dialog and views.
            setOnClickListener(LoginButtonClickListener())
        }


    }

    /**
     * Does nothing. goSetup replaces the positive button's click handler once the dialog is shown,
     * so this is only a placeholder needed to create the button.
     */
    private object ContinueClickListener : DialogInterface.OnClickListener {
        override
        fun onClick(dialog: DialogInterface, which: Int) {
            return
        }
    }

    /**
     * Does nothing. The AlertDialog closes by itself after the negative button is pressed.
     */
    private object CloseClickListener : DialogInterface.OnClickListener {
        override
        fun onClick(dialog: DialogInterface, which: Int) {
            return
        }
    }

    /**
     * Shows a password dialog that guards SetupActivity. A wrong entry closes it and opens
     * setupPasswordErrorDialog, whose retry button calls this method again and so builds a fresh,
     * empty dialog.
     */
    fun goSetup() {
        val builder = AlertDialog.Builder(this)
        builder.setView(R.layout.dialog_password)
        builder.setPositiveButton("続行", ContinueClickListener)
        builder.setNegativeButton("閉じる", CloseClickListener)
        val dialog = builder.create()

        // The buttons exist only after the dialog is shown, so they are styled here and not on the
        // builder.
        dialog.setOnShowListener {
            var pbutton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            pbutton.setTextSize(20.0F)
            pbutton.setTextColor(
                ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.orange1
                )
            )
            pbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            pbutton.setTextSize(20.0F)
            pbutton.setTextColor(
                ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.orange1
                )
            )
            // The password is checked when the positive button (続行) is pressed
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Because the button's own click listener is replaced, the dialog no longer
                    // closes on its own when clicked, and both branches dismiss it explicitly.
                    val inputText = (dialog.findViewById<View>(R.id.inputPassword) as EditText)
                    val enteredText = inputText.text.toString()
                    // The input is compared with a fixed string; no other check is made.
                    if (enteredText != "1970") {
                        dialog.dismiss()
                        setupPasswordErrorDialog()
                        return
                    }
                    dialog.dismiss()
                    val intent = Intent(this@LoginActivity, SetupActivity::class.java)
                    startActivity(intent)
                }
            }
            )
        }
        dialog.show()

    }

    fun setupPasswordErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("エラー")
        builder.setMessage("パスワードが違います。\nもう一度お試しください。")
        // The retry button reopens the password dialog from scratch. The negative button has no
        // listener and only closes the dialog.
        builder.setPositiveButton(
            "再試行する",
            DialogInterface.OnClickListener { dialog, whichButton ->
                goSetup()
            }
        )
        builder.setNegativeButton("閉じる", null)
        val dialog = builder.create()
        // Styles both buttons the same way goSetup does, once they exist.
        dialog.setOnShowListener {
            var pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            pbutton.setTextSize(20.0F)
            pbutton.setTextColor(
                ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.orange1
                )
            )
            pbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            pbutton.setTextSize(20.0F)
            pbutton.setTextColor(
                ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.orange1
                )
            )
        }
        dialog.show()

    }

    override
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only this activity's own request code is handled.
        if (MY_PERMISSIONS_REQUEST_READ_PHONE_STATE == requestCode) {
            var message = "アプリを使用するには、「電話の発信と管理」を許可して下さい。"
            // Only one permission is requested with this code, so the first result is the one that
            // matters. An interrupted request has none.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                // The login click stopped after asking for permission, so once it is granted the
                // user is told to press the register button again.
                message = "再度「登録する」ボタンを実行して下さい。"
            }

            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Loads the island, hotel and keyword lists in one call. A missing body or a failure clears
     * all three, so the next reported connection retries the fetch.
     */
    private fun getHotelsAndIslandsJson() {
        RegistrationRepository().fetchHotelsAndIslands()
            .enqueue(object : Callback<HotelsAndIslands> {
                override
                fun onResponse(call: Call<HotelsAndIslands>, response: Response<HotelsAndIslands>) {
                    val hotelsAndIslands = response.body()

                    if (hotelsAndIslands == null) {
                        islands = null
                        hotels = null
                        keywords = null

                        return
                    }
                    // Only the island spinner is filled here. The keyword and hotel spinners are
                    // filled when an island is selected.
                    this@LoginActivity.islands = hotelsAndIslands.islands
                    this@LoginActivity.hotels = hotelsAndIslands.hotels
                    this@LoginActivity.keywords = hotelsAndIslands.keywords

                    setIslandsSpinner()
                }


                override fun onFailure(call: Call<HotelsAndIslands>, t: Throwable) {
                    this@LoginActivity.islands = null
                    this@LoginActivity.hotels = null
                    this@LoginActivity.keywords = null
                }
            })
    }

    override
    fun onResume() {
        super.onResume()
        // Registers this activity with ConnectivityReceiver so onNetworkConnectionChanged is
        // called on connectivity changes.
        ConnectivityReceiver.registerListener(this)

    }

    override
    /**
     * The fetch runs only while connected and while no islands are held. After a successful load,
     * later connectivity changes do nothing.
     */
    fun onNetworkConnectionChanged(isConnected: Boolean) {
        // IF islands is not set
        if (isConnected && this.islands == null) {
            getHotelsAndIslandsJson()
        }
    }


    override
    fun onBackPressed() {
        // Back navigation is ignored on this screen
    }

    override
    /**
     * A showing progress dialog is closed before the receiver is unregistered and the activity is
     * destroyed.
     */
    fun onDestroy() {
        dismissProgressDialog()
        unregisterReceiver(connectivityReceiver)
        super.onDestroy()
    }


    /**
     * Builds a map from two group ids, each taken from a string resource, to the ids of the
     * checked boxes in that group, in checkbox order. For example, with family and meal checked,
     * the result is typeId to [typeFamilyId] and purposeId to [purposeMealId]. An empty list means
     * nothing in that group is checked.
     */
    private fun getCheckedClassification(): Map<Int, List<Int>> {
        // Check the classification
        val typeId = getString(R.string.TRAVEL_TYPE_ID).toInt()
        // Every id is parsed from a string resource with toInt, so a resource that is not a number
        // throws here.
        val typeFamilyId = getString(R.string.TRAVEL_TYPE_FAMILY_ID).toInt()
        val typeCoupleId = getString(R.string.TRAVEL_TYPE_COUPLE_ID).toInt()
        val typeFriendId = getString(R.string.TRAVEL_TYPE_FRIEND_ID).toInt()
        val typeAnniversaryId = getString(R.string.TRAVEL_TYPE_ANNIVERSARY_ID).toInt()
        val typeSingleId = getString(R.string.TRAVEL_TYPE_SINGLE_ID).toInt()
        val typeOtherId = getString(R.string.TRAVEL_TYPE_OTHER_ID).toInt()

        val purposeId = getString(R.string.TRAVEL_PURPOSE_ID).toInt()
        val purposeTourismId = getString(R.string.TRAVEL_PURPOSE_TOURISM_ID).toInt()
        val purposeShoppingId = getString(R.string.TRAVEL_PURPOSE_SHOPPING_ID).toInt()
        val purposeMealId = getString(R.string.TRAVEL_PURPOSE_MEAL_ID).toInt()
        val purposeCultureId = getString(R.string.TRAVEL_PURPOSE_CULTURE_ID).toInt()
        val purposeActivityId = getString(R.string.TRAVEL_PURPOSE_ACTIVITY_ID).toInt()
        val purposeOtherId = getString(R.string.TRAVEL_PURPOSE_OTHER_ID).toInt()

        // Each checked box adds its resource id. An unchecked box adds nothing, so the list can be
        // empty.
        val travelTypeIds = mutableListOf<Int>()
        if (findViewById<CheckBox>(R.id.checkbox_type_family).isChecked)
            travelTypeIds.add(typeFamilyId)

        if (findViewById<CheckBox>(R.id.checkbox_type_couple).isChecked)
            travelTypeIds.add(typeCoupleId)

        if (findViewById<CheckBox>(R.id.checkbox_type_friend).isChecked)
            travelTypeIds.add(typeFriendId)

        if (findViewById<CheckBox>(R.id.checkbox_type_anniversary).isChecked)
            travelTypeIds.add(typeAnniversaryId)

        if (findViewById<CheckBox>(R.id.checkbox_type_single).isChecked)
            travelTypeIds.add(typeSingleId)

        if (findViewById<CheckBox>(R.id.checkbox_type_other).isChecked)
            travelTypeIds.add(typeOtherId)

        val travelPurposeIds = mutableListOf<Int>()
        if (findViewById<CheckBox>(R.id.checkbox_purpose_tourism).isChecked)
            travelPurposeIds.add(purposeTourismId)

        if (findViewById<CheckBox>(R.id.checkbox_purpose_shopping).isChecked)
            travelPurposeIds.add(purposeShoppingId)

        if (findViewById<CheckBox>(R.id.checkbox_purpose_meal).isChecked)
            travelPurposeIds.add(purposeMealId)

        if (findViewById<CheckBox>(R.id.checkbox_purpose_culture).isChecked)
            travelPurposeIds.add(purposeCultureId)

        if (findViewById<CheckBox>(R.id.checkbox_purpose_activity).isChecked)
            travelPurposeIds.add(purposeActivityId)

        if (findViewById<CheckBox>(R.id.checkbox_purpose_other).isChecked)
            travelPurposeIds.add(purposeOtherId)

        // Both keys are always present, each holding a list that may be empty. The login listener
        // relies on this when it looks up either key with !!.
        return mapOf(
            typeId to travelTypeIds,
            purposeId to travelPurposeIds
        )
    }

    private inner
    /**
     * Runs the login checks in order and stops at the first failure, each failure shown as a
     * toast. Once all checks pass, the button is disabled and the Firebase token request starts
     * the asynchronous chain.
     */
    class LoginButtonClickListener : View.OnClickListener {
        override
        fun onClick(v: View) {

            // Reading the phone number and subscriber id needs READ_PHONE_STATE. Without it, the
            // permission is requested and this click ends; onRequestPermissionsResult tells the
            // user to press again.
            if (ContextCompat.checkSelfPermission(
                    this@LoginActivity,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                ActivityCompat.requestPermissions(
                    this@LoginActivity,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    MY_PERMISSIONS_REQUEST_READ_PHONE_STATE
                )
                return
            }

            // Network is checked after the permission, so a denied permission is asked for even
            // while offline.
            if (!NetworkUtils.isOnline(this@LoginActivity)) {
                Toast.makeText(this@LoginActivity, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show()
                return
            }

            val telMgr = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The line number from TelephonyManager is passed through IdFormatter before it is
            // validated.
            val phone = IdFormatter.formatPhoneNumber(telMgr.line1Number)
            // Without a SIM, or where the system withholds it, there is no subscriber id.
            val imsi: String? = try { telMgr.subscriberId } catch (e: SecurityException) { null }

            // An invalid number or a missing subscriber id stops the login, and the toast shows
            // the formatted value so the SIM can be checked.
            if (IdFormatter.isInvalidPhoneNumber(phone) || imsi == null) {
                Toast.makeText(
                    this@LoginActivity,
                    "電話番号が不正です。SIMカードを確認下さい。[$phone]",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // Check the classification
            val classification = getCheckedClassification()

            // The key is read from the same resource that getCheckedClassification used, so the
            // entry exists and only its emptiness is checked.
            if (classification[getString(R.string.TRAVEL_TYPE_ID).toInt()]!!.isEmpty()) {
                Toast.makeText(this@LoginActivity, R.string.ERR_NO_TYPE, Toast.LENGTH_LONG).show()
                return
            }

            if (classification[getString(R.string.TRAVEL_PURPOSE_ID).toInt()]!!.isEmpty()) {
                Toast.makeText(this@LoginActivity, R.string.ERR_NO_PURPOSE, Toast.LENGTH_LONG).show()
                return
            }

            // The classification map is serialised to a JSON string with Moshi and passed
            // unchanged to registerToken.
            val classificationJson = Moshi.Builder().build().adapter(Map::class.java)
                .toJson(classification)

            // Disable login button to wait request
            val loginButton = findViewById<Button>(R.id.login)
            // The button stays disabled until the chain ends. Every failure branch below and the
            // success path turn it back on.
            loginButton.isEnabled = false

            // Request the Firebase instance ID token
            val instanceId = FirebaseInstanceId.getInstance()
            // The subscriber id and phone number are passed on as non-null values; phone is
            // asserted non-null here.
            instanceId.instanceId.addOnCompleteListener(
                FirebaseTokenListener(imsi, phone!!, classificationJson)
            )

        }

        inner
        /**
         * Carries the checked phone number, subscriber id and classification JSON into the
         * asynchronous steps that follow the token request.
         */
        class FirebaseTokenListener(
            private val imsi: String,
            private val phoneNumber: String,
            private val classificationJson: String
        ) : OnCompleteListener<InstanceIdResult> {

            override
            fun onComplete(task: Task<InstanceIdResult>) {
                // A failed token request re-enables the button, shows an error toast and makes no
                // network call.
                if (!task.isSuccessful) {
                    Toast.makeText(applicationContext, R.string.ERR_AUTH5, Toast.LENGTH_SHORT).show()
                    val loginButton = findViewById<Button>(R.id.login)
                    loginButton.isEnabled = true
                    return
                }

                // Stores the token in the activity field, where both nested callbacks read it. A
                // null result or token throws here.
                token = task.result?.token!!

                // A new indeterminate dialog is created on each successful token request, and it
                // stays up until a callback dismisses it.
                progressDialog = ProgressDialog(this@LoginActivity)
                progressDialog.isIndeterminate = true
                progressDialog.setMessage("Loading...")
                progressDialog.show()

                val repository = RegistrationRepository()
                // First network step: fetches the tour order data for this subscriber id and phone
                // number. Its callback starts the token registration.
                repository.fetchTourOrderData(imsi, phoneNumber).enqueue(
                    MemberDetailCallback(repository)
                )

            }

            /**
             * Handles the tour-order lookup. It holds the same repository so that registerToken
             * and saveRegistration run on that instance.
             */
            inner class MemberDetailCallback(private val repository: RegistrationRepository) :
                Callback<MemberDetailApiResponse> {

                override
                fun onResponse(
                    call: Call<MemberDetailApiResponse>,
                    responseMemberDetail: Response<MemberDetailApiResponse>
                ) {
                    val memberDetail = responseMemberDetail.body()
                    // A missing body or any status other than "OK" ends the chain here, with the
                    // dialog closed and the button enabled again.
                    if (memberDetail == null || memberDetail.status != "OK") {
                        dismissProgressDialog()
                        Toast.makeText(applicationContext, R.string.ERR_AUTH3, Toast.LENGTH_SHORT).show()

                        val loginButton = findViewById<Button>(R.id.login)
                        loginButton.isEnabled = true
                        return
                    }

                    // The selection is read from the spinners as they are at response time, not
                    // from the activity fields set by the listeners.
                    var selectedIslandPair = getSelectedIslandPair()
                    var selectedIslandId = selectedIslandPair?.first
                    // A name is kept only when there is an id. The placeholder row has a null id,
                    // so its text is never sent as a name; for example, with nothing chosen, both
                    // id and name are null.
                    var selectedIslandName = selectedIslandId?.let { selectedIslandPair?.second }

                    var selectedHotelPair = getSelectedHotelPair()
                    var selectedHotelId = selectedHotelPair?.first
                    var selectedHotelName = selectedHotelId?.let { selectedHotelPair?.second }

                    // Second network step: registers the token with the selected island and hotel,
                    // which may be null, and the classification JSON. The return day and tour code
                    // from the lookup are carried into the callback for saving.
                    repository.registerToken(
                        imsi,
                        phoneNumber,
                        token,
                        selectedIslandId,
                        selectedHotelId,
                        classificationJson
                    )
                        .enqueue(
                            TokenRegisterCallback(
                                memberDetail.data.return_day,
                                memberDetail.data.tour_code,
                                selectedHotelId,
                                selectedHotelName,
                                selectedIslandId,
                                selectedIslandName
                            )
                        )
                }

                /**
                 * A transport failure on the lookup resets the screen in the same way as a bad
                 * status, with its own error toast.
                 */
                override fun onFailure(call: Call<MemberDetailApiResponse>, t: Throwable) {
                    dismissProgressDialog()
                    Toast.makeText(applicationContext, R.string.ERR_AUTH4, Toast.LENGTH_SHORT).show()

                    val loginButton = findViewById<Button>(R.id.login)
                    loginButton.isEnabled = true
                }

                /**
                 * Holds the values from the lookup and the spinner selection until the
                 * registration answers, then uses them to build the saved Registration.
                 */
                inner class TokenRegisterCallback(
                    private val returnDay: String,
                    private val tourCode: String,
                    private val hotelId: Int?,
                    private val hotelName: String?,
                    private val islandId: Int?,
                    private val islandName: String?
                ) :
                    Callback<TokenRegisterApiResponse> {
                    override
                    fun onResponse(
                        call: Call<TokenRegisterApiResponse>,
                        responseTokenRegister: Response<TokenRegisterApiResponse>
                    ) {
                        // Success requires a body with status "OK". Anything else closes the
                        // dialog, shows an error toast and re-enables the button.
                        val tokenRegister = responseTokenRegister.body()
                        if (tokenRegister == null || tokenRegister.status != "OK") {
                            dismissProgressDialog()
                            Toast.makeText(applicationContext, R.string.ERR_AUTH, Toast.LENGTH_SHORT).show()

                            val loginButton = findViewById<Button>(R.id.login)
                            loginButton.isEnabled = true
                            return
                        }

                        dismissProgressDialog()
                        val loginButton = findViewById<Button>(R.id.login)
                        loginButton.isEnabled = true

                        // The saved record combines the device ids, the Firebase token, the tour
                        // data from the lookup and the chosen hotel and island.
                        val registration = Registration(
                            phoneNumber, imsi, token, tourCode, returnDay,
                            hotelId, hotelName, islandId, islandName
                        )
                        repository.saveRegistration(registration)

                        // The activity finishes and MainActivity starts, so this screen is gone
                        // from the back stack after registration.
                        finish()
                        val intent = Intent(this@LoginActivity, MainActivity::class.java)
                        startActivity(intent)
                    }

                    /**
                     * A transport failure on the registration saves nothing and leaves the user on
                     * this screen with the button enabled again.
                     */
                    override fun onFailure(call: Call<TokenRegisterApiResponse>, t: Throwable) {
                        dismissProgressDialog()
                        Toast.makeText(applicationContext, R.string.ERR_AUTH2, Toast.LENGTH_SHORT).show()

                        val loginButton = findViewById<Button>(R.id.login)
                        loginButton.isEnabled = true
                    }
                }
            }
        }
    }

    private fun dismissProgressDialog() {
        // There is no dialog before the first login request. onDestroy dismisses a showing one,
        // so network callbacks that arrive after it find the dialog closed.
        if (!::progressDialog.isInitialized)
            return

        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    /**
     * Opens this app's store page through a market URI built from the package name.
     */
    fun onTitlePressed(v: View) {
        val appPackageName = packageName
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
        )

    }

    /**
     * Returns the selected row of the island spinner as an id and name pair, with a null id for
     * the placeholder.
     */
    private fun getSelectedIslandPair(): Pair<Int?, String>? {
        val spinner = findViewById<Spinner>(R.id.island_selection)
        // Returns null when the selected item is not a Pair, or when the masters never loaded and
        // the spinner has no adapter. The placeholder is a Pair with a null first element.
        val item = spinner.adapter?.getItem(spinner.selectedItemPosition)
        if (item is Pair<*, *>) {
            // The casts match the pairs that setIslandsSpinner builds: an Int id or null, and a
            // String name.
            return Pair<Int?, String>(item.first as Int?, item.second as String)
        }

        return null
    }

    /**
     * Works like getSelectedIslandPair for the hotel spinner, including a null result when that
     * spinner has no adapter.
     */
    private fun getSelectedHotelPair(): Pair<Int?, String>? {
        val spinner = findViewById<Spinner>(R.id.hotel_selection)
        val item = spinner.adapter?.getItem(spinner.selectedItemPosition)
        if (item is Pair<*, *>) {
            return Pair<Int?, String>(item.first as Int?, item.second as String)
        }

        return null
    }

    private fun setIslandsSpinner() {
        // Without loaded islands the spinner is left as it is, so it keeps no adapter until a
        // fetch succeeds.
        if (this.islands == null) return

        // The placeholder comes first and has a null id, so the initial selection means that no
        // island is chosen.
        val islandPairs = mutableListOf(Pair<Int?, String>(null, "-- 島の選択 --"))
        for (island in this.islands!!) {
            islandPairs.add(Pair(island.id, island.name_jp))
        }

        val islandsAdapter =
            MultilineSpinnerAdapter(
                applicationContext,
                R.layout.multiline_spinner_item,
                islandPairs
            )
        islandsAdapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item)

        findViewById<Spinner>(R.id.island_selection).apply {
            adapter = islandsAdapter
        }
    }

    /**
     * The keyword list is not filtered by island. Any selected island shows every keyword, and the
     * placeholder alone shows while no island is chosen.
     */
    private fun setKeywordsSpinner() {
        if (this.keywords == null) return

        val keywordPairs = mutableListOf(Pair<Int?, String>(null, "-- キーワードの選択 --"))
        if (selectedIslandId != null) {
            for (keyword in this.keywords!!) {
                keywordPairs.add(Pair(keyword.id, keyword.name_jp))
            }
        }
        val keywordAdapter = MultilineSpinnerAdapter(
            applicationContext,
            R.layout.multiline_spinner_item,
            keywordPairs
        )
        keywordAdapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item)

        findViewById<Spinner>(R.id.keyword_selection).apply {
            adapter = keywordAdapter
        }
    }

    /**
     * Rebuilds the hotel spinner from the current island and keyword ids. With island 2 and
     * keyword 5, only hotels whose island_id is 2 and keyword_id is 5 are listed; with no keyword,
     * every hotel on island 2 is listed.
     */
    private fun setHotelsSpinner() {
        if (this.hotels == null) return

        val hotelPairs = mutableListOf<Pair<Int?, String>>()
        if (this.selectedIslandId == null) { // No island is selected yet
            hotelPairs.add(Pair(null, "-- ホテルの選択 --"))
        } else {
            // If keyword is selected, then the hotels are filtered
            if (this.selectedKeywordId != null) {
                // Both ids must match. A hotel on the right island with another keyword is left
                // out.
                val selectedHotels = mutableListOf<Hotels>()
                for (hotel in this.hotels!!) {
                    if (hotel.island_id == selectedIslandId && hotel.keyword_id == selectedKeywordId)
                        selectedHotels.add(hotel)
                }

                // The placeholder is added only when the filtered list is empty. Otherwise the
                // first hotel is the default selection, and getSelectedHotelPair returns its id.
                if (selectedHotels.size == 0) { // add no hotel msg when no hotel exists
                    hotelPairs.add(Pair(null, "-- ホテルの選択 --"))
                }

                for (hotel in selectedHotels) {
                    hotelPairs.add(Pair(hotel.id, hotel.name_jp))
                }
            } else { // If keyword is not selected yet, the list is built with all the hotels of selected island
                val selectedHotels = mutableListOf<Hotels>()
                for (hotel in this.hotels!!) {
                    if (hotel.island_id == selectedIslandId)
                        selectedHotels.add(hotel)
                }

                if (selectedHotels.size == 0) {
                    hotelPairs.add(Pair(null, "-- ホテルの選択 --"))
                }

                for (hotel in selectedHotels) {
                    hotelPairs.add(Pair(hotel.id, hotel.name_jp))
                }
            }
        }

        // A new adapter replaces the old one each time, so the hotel selection returns to the
        // first row after every island or keyword change.
        val hotelsAdapter = MultilineSpinnerAdapter(
            applicationContext,
            R.layout.multiline_spinner_item,
            hotelPairs
        )
        hotelsAdapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item)

        findViewById<Spinner>(R.id.hotel_selection).apply {
            adapter = hotelsAdapter
        }
    }

    /**
     * Renders the two classification labels as HTML, using the legacy mode of Html.fromHtml.
     */
    private fun setTextViewHtml() {
        findViewById<TextView>(R.id.text_travel_type).apply {
            // The layout text is reparsed as HTML, so markup in those strings is rendered.
            text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
        }

        findViewById<TextView>(R.id.text_travel_purpose).apply {
            text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
        }
    }

}
