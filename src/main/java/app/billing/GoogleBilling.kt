/*
 * Connects the app to Google Play Billing for a single subscription and records whether the user
 * holds it. The constructors put the activity, and optionally a button, into shared AppUtils
 * state. initBillingClient must run before startConnection, because it builds
 * AppUtils.billingClient with a purchase-update listener. Once setup succeeds, startConnection
 * loads the subscription details and the current purchases. Non-pending purchases are acknowledged
 * through handlePurchase, and markSubscribed relabels the button, sets subStatus and saves the
 * status to preferences.
 */
package app.billing

import android.app.Activity
import android.util.Log
import android.widget.Button
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.pellelor.videographer.R
import com.preference.PowerPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GoogleBilling: PurchasesUpdatedListener {
    /**
     * Stores the activity in AppUtils, where initBillingClient and markSubscribed read it later.
     */
    constructor(activity: Activity) {
        AppUtils.activity = activity

    }
    /**
     * Assigned only when the SKU query returns a non-empty list, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var skuDetails: SkuDetails
    /**
     * Holds the string "null" until checked, then "false" from querySkuDetails or "true" from
     * markSubscribed.
     */
    var subStatus="null";

    /**
     * Also keeps the button so markSubscribed can relabel it once a subscription is found.
     */
    constructor(activity: Activity, donateButton: Button) {
        AppUtils.activity = activity
        AppUtils.mButton = donateButton

    }
    fun initBillingClient(){
        // On every update this listener ignores the delivered list and queries subscriptions
        // again. It acknowledges the first one and marks the user subscribed if any is not
        // pending.
        AppUtils.purchaseUpdateListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                Log.v("purchases_update","${billingResult.responseCode} || ${purchases}")
                Log.v("purchases_update","${billingResult.debugMessage}")

                GlobalScope.launch {
                    var result = AppUtils.billingClient.queryPurchases("subs")
                    if (!result.purchasesList.isNullOrEmpty()) {
                        val result = AppUtils.billingClient.queryPurchases("subs")
                        val skuId = result.purchasesList!!
                        handlePurchase(skuId[0])
                        if (hasActivePurchase(skuId)) {
                            markSubscribed()
                        }
                    }

                }


            }
        val activity = AppUtils.activity
        val purchaseUpdateListener = AppUtils.purchaseUpdateListener

        // The client builder needs the activity as its context, so the build stops here with an
        // exception when none was stored.
        if(activity==null)
            throw IllegalArgumentException("Please provide a valid Context.")
        else
            AppUtils.billingClient = BillingClient.newBuilder(activity)
                .setListener(purchaseUpdateListener).enablePendingPurchases().build()
    }
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.v("onPurchasesUpdated",purchases.toString()+"11111222")
        // Response code 0 means OK; on any other code, or a null list, no purchase is handled.
        if ((billingResult.responseCode == 0) && purchases != null) {
            for (purchase in purchases) {
                GlobalScope.launch {
                    handlePurchase(purchase)
                }
            }
        }
    }



    /**
     * Leaves pending and already acknowledged purchases untouched and acknowledges the rest by
     * token, with AcknowledgeLogger only logging the outcome. A null purchase throws at the
     * non-null assertion.
     */
    suspend fun handlePurchase(purchase: Purchase?) {
        val acknowledgePurchaseListener = AcknowledgeLogger


            if (purchase!!.purchaseState == Purchase.PurchaseState.PENDING) {
                // Do nothing. Wait for the user to receive the Pending Purchase.
            } else {
                if (purchase.isAcknowledged) {

                } else {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()

                    withContext(Dispatchers.IO) {
                        val client = AppUtils.billingClient
                        client.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseListener)
                    }
                }
            }

    }
     /**
      * Queries details for "main_subscription" and then the current subscriptions. It returns the
      * details list as text, which is "null" when the callback supplied no list.
      */
     suspend fun querySkuDetails(): String {
        val skuList = ArrayList<String>()
        skuList.add("main_subscription")
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType("subs")
            .build()


        val skuDetailsResult = withContext(Dispatchers.IO) {
            // Turns the callback API into a suspend call, so execution resumes only when
            // querySkuDetailsAsync calls back.
            suspendCoroutine<SkuDetailsResult> { continuation ->
                val client = AppUtils.billingClient
                client.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                    continuation.resume(SkuDetailsResult(billingResult, skuDetailsList))
                }
            }
        }
        Log.v("querySkuDetails",skuDetailsResult.skuDetailsList.toString())
        Log.v("querySkuDetails",skuDetailsResult.billingResult.debugMessage)
        skuDetailsResult.skuDetailsList?.let {
            if(it.isNotEmpty()){
                skuDetails=it.get(0)
            }

        }

         var result = AppUtils.billingClient.queryPurchases("subs")

            // For example, a list with one PURCHASED and one PENDING entry counts as subscribed,
            // while an empty or null list sets subStatus to "false".
            if (hasActivePurchase(result.purchasesList)) {
                val result = AppUtils.billingClient.queryPurchases("subs")

                Log.v("queryPurchases", result.purchasesList.toString())
                markSubscribed()
            } else{
                subStatus="false"
            }

        return skuDetailsResult.skuDetailsList.toString();
    }

    /**
     * Requires initBillingClient first so that AppUtils.billingClient exists. A successful setup
     * starts querySkuDetails in a background coroutine.
     */
    fun startConnection() {
            val client = AppUtils.billingClient
            val listener = object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {
                        Log.v("startConnection",billingResult.responseCode.toString())
                        GlobalScope.launch {
                            withContext(Dispatchers.IO) {
                                querySkuDetails()
                            }
                        }
                    }

                }

                // No reconnect is attempted after a disconnection.
                override fun onBillingServiceDisconnected() {

                }

            }
        client.startConnection(listener)

    }

    /**
     * Any state other than PENDING counts as active, so an unspecified state does too.
     */
    private fun hasActivePurchase(purchases: List<Purchase>?): Boolean =
        purchases?.any { it.purchaseState != Purchase.PurchaseState.PENDING } ?: false

    /**
     * Writes "true" under the key "subStatus" in the default PowerPreference file so the status
     * outlives the process, and relabels the button if one was given.
     */
    fun markSubscribed() {
        AppUtils.mButton?.setText(AppUtils.activity.getString(R.string.donate5))
        subStatus="true";
        PowerPreference.init(AppUtils.activity)
        val preferenceStore = PowerPreference.getDefaultFile()
        preferenceStore.sharedPreferences.edit().putString("subStatus", "true").apply()
    }


}
