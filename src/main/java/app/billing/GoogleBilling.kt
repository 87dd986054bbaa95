package app.billing

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import com.pellelor.videographer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import l.a.a.a.j_2

class GoogleBilling: j_2 {
    constructor(activity: Activity) {
        AppUtils.activity = activity

    }
    lateinit var skuDetails: l.a.a.a.k_2
    var subStatus="null";

    constructor(activity: Activity, donateButton: Button) {
        AppUtils.activity = activity
        AppUtils.mButton = donateButton

    }
    fun createBilling(){
        AppUtils.purchaseUpdateListener =
            j_2 { billingResult, purchases ->
                Log.v("purchases_update","${billingResult.a} || ${purchases}")
                Log.v("purchases_update","${billingResult.b}")

                GlobalScope.launch {
                    var result = AppUtils.billingClient.a("subs")
                    if (!result.a.isNullOrEmpty()) {
                        val result = AppUtils.billingClient.a("subs")
                        val skuId = result.a!!
                        handlePurchase(skuId[0])
                        if (hasActivePurchase(skuId)) {
                            markSubscribed()
                        }
                    }

                }


            }
        val activity = AppUtils.activity
        val purchaseUpdateListener = AppUtils.purchaseUpdateListener

        if(activity==null)
            throw IllegalArgumentException("Please provide a valid Context.")
        else
            AppUtils.billingClient = l.a.a.a.d(true, activity, purchaseUpdateListener)
    }
    override fun a(billingResult: l.a.a.a.h, purchases: MutableList<l.a.a.a.i_2>?) {
        Log.v("onPurchasesUpdated",purchases.toString()+"11111222")
        if ((billingResult.a == 0) && purchases != null) {
            for (purchase in purchases) {
                GlobalScope.launch {
                    handlePurchase(purchase)
                }
            }
        }
    }



    suspend fun handlePurchase(purchase: l.a.a.a.i_2?) {
        val acknowledgePurchaseListener = AcknowledgeLogger


            if (purchase!!.c.optInt("purchaseState", 1) == 4) {
                // Do nothing. Wait for the user to receive the Pending Purchase.
            } else {
                if (purchase.c.optBoolean("acknowledged", true)) {

                } else {
                    val acknowledgePurchaseParams =
                        l.a.a.a.a.a_2(null)
                            .apply {
                            a = purchase.c.optString(
                                "token",
                                purchase.c.optString("purchaseToken")
                            )

                        }

                    withContext(Dispatchers.IO) {
                        val client = AppUtils.billingClient
                        if (acknowledgePurchaseParams.a == null) throw IllegalArgumentException("Purchase token must be set")



                        val ackParams = l.a.a.a.a(null)
                                .apply {
                                    a = acknowledgePurchaseParams.a
                                }
                        val billingResult : l.a.a.a.h

                        val clientImpl = client as l.a.a.a.d
                        if (!clientImpl.b()) {
                            billingResult = l.a.a.a.y.m
                            acknowledgePurchaseListener?.a(billingResult)
                        } else if (TextUtils.isEmpty(ackParams.a)) {
                            l.g.a.b.a.a.a.g("BillingClient", "Please provide a valid purchase token.")
                            billingResult = l.a.a.a.y.j
                            acknowledgePurchaseListener?.a(billingResult)
                        } else if (!clientImpl.n) {
                            billingResult = l.a.a.a.y.b
                            acknowledgePurchaseListener?.a(billingResult)
                        } else if (clientImpl.d(
                                l.a.a.a.g0(
                                    clientImpl,
                                    ackParams,
                                    acknowledgePurchaseListener
                                ),
                                30000, l.a.a.a.k0(
                                    acknowledgePurchaseListener
                                )) == null) {
                            val f: l.a.a.a.h = clientImpl.f()
                            acknowledgePurchaseListener?.a(f)
                        }

                    }
                }
            }

    }
     suspend fun querySkuDetails(): String {
        val skuList = ArrayList<String>()
        skuList.add("main_subscription")
        val params = l.a.a.a.l_2(null)
            .apply {
                b = ArrayList(skuList)
                a = "subs"
            }


        val skuDetailsResult = withContext(Dispatchers.IO) {
            suspendCoroutine<l.a.a.a.n_2> { continuation ->
                val client = AppUtils.billingClient
                if (params.a == null) throw IllegalArgumentException("SKU type must be set")

                if (params.b== null) throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")

                val skuType = params.a
                val skusList = params.b
                val listener = l.a.a.a.e(continuation)
                val clientImpl = client as l.a.a.a.d

                var billingResult: l.a.a.a.h?
                if (!clientImpl.b()) {
                    billingResult = l.a.a.a.y.m
                    listener.a(billingResult, null)
                } else if (TextUtils.isEmpty(skuType)) {
                    l.g.a.b.a.a.a.g("BillingClient", "Please fix the input params. SKU type can't be empty.")
                     billingResult = l.a.a.a.y.g
                    listener.a(billingResult, null)
                } else if (skusList== null) {
                    l.g.a.b.a.a.a.g("BillingClient", "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.")
                    billingResult = l.a.a.a.y.f
                    listener.a(billingResult, null)
                } else {
                    val skusList2: MutableList<l.a.a.a.a0> = ArrayList()
                    val ite = skusList.iterator()
                    while (ite.hasNext()) {
                        val sku = ite.next()
                        if (TextUtils.isEmpty(sku)) throw IllegalArgumentException("SKU must be set.")
                         skusList2.add(
                            l.a.a.a.a0(
                                sku,
                                null
                            )
                        )
                    }
                    val future = clientImpl.d(
                        l.a.a.a.s(
                            clientImpl,
                            skuType,
                            skusList2,
                            null,
                            listener
                        ), 30000, l.a.a.a.e0(
                        listener
                    ))

                    if (future == null) {
                         billingResult = clientImpl.f()
                        listener.a(billingResult, null)
                    }
                }

            }
        }
        Log.v("querySkuDetails",skuDetailsResult.b.toString())
        Log.v("querySkuDetails",skuDetailsResult.a.b)
        skuDetailsResult.b?.let {
            if(it.isNotEmpty()){
                skuDetails=it.get(0)
            }

        }

         var result = AppUtils.billingClient.a("subs")

            if (hasActivePurchase(result.a)) {
                val result = AppUtils.billingClient.a("subs")

                Log.v("queryPurchases", result.a.toString())
                markSubscribed()
            } else{
                subStatus="false"
            }

        return skuDetailsResult.b.toString();
    }

    fun startConnection() {
            val client = AppUtils.billingClient
            val listener = object : l.a.a.a.f {
                override fun b(billingResult: l.a.a.a.h) {
                    if (billingResult.a == 0) {
                        Log.v("startConnection",billingResult.a.toString())
                        GlobalScope.launch {
                            withContext(Dispatchers.IO) {
                                querySkuDetails()
                            }
                        }
                    }

                }

                override fun a() {

                }

            }
        var billingResult: l.a.a.a.h

        val clientImpl = client as l.a.a.a.d
        if (clientImpl.b()) {
            l.g.a.b.a.a.a.d("BillingClient", "Service connection is valid. No need to re-initialize.")
            billingResult = l.a.a.a.y.l_3
            listener.b(billingResult)
        } else if (clientImpl.a_4 == 1) {
            l.g.a.b.a.a.a.g("BillingClient", "Client is already in the process of connecting to billing service.")
            billingResult = l.a.a.a.y.d
            listener.b(billingResult)
        } else if (clientImpl.a_4 == 3) {
            l.g.a.b.a.a.a.g(
                "BillingClient",
                "Client was already closed and can't be reused. Please create another instance."
            )
            billingResult = l.a.a.a.y.m
            listener.b(billingResult)
        } else {
            clientImpl.a_4 = 1
            var broadcastManager = clientImpl.d_3;
            val connectionBroadcastReceiver : l.a.a.a.d0 = broadcastManager.b
            val applicationContext :Context= broadcastManager.a
            val filter :IntentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            if(!connectionBroadcastReceiver.b){
                applicationContext.registerReceiver(connectionBroadcastReceiver.c.b, filter)
                connectionBroadcastReceiver.b=true
            }
            l.g.a.b.a.a.a.d("BillingClient", "Starting in-app billing setup.")
            clientImpl.h = clientImpl.a(listener, null)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")
            val queryIntentServices:List<ResolveInfo>? = clientImpl.f.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                val servInfo: ServiceInfo? =  queryIntentServices[0].serviceInfo
                if (servInfo != null) {
                    val packageName :String? = servInfo.packageName
                    val serviceName :String? = servInfo.name
                    if (packageName != null && serviceName != null && "com.android.vending" == packageName) {
                        val component : ComponentName?=  ComponentName(packageName, serviceName);


                        val intent2 = Intent(intent)
                        intent2.setComponent(component)

                        intent2.putExtra("playBillingLibraryVersion", clientImpl.b_4);
                        if (clientImpl.f.bindService(intent2, clientImpl.h, 1)){
                            l.g.a.b.a.a.a.d("BillingClient", "Service was bonded successfully.")
                            return
                        }

                        else{
                            l.g.a.b.a.a.a.g("BillingClient", "Connection to Billing service is blocked.");
                        }

                    } else {
                        l.g.a.b.a.a.a.g("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            clientImpl.a_4 = 0
            l.g.a.b.a.a.a.d("BillingClient", "Billing service unavailable on device.")
            billingResult = l.a.a.a.y.c
            listener.b(billingResult)
        }

    }

    private fun hasActivePurchase(purchases: List<l.a.a.a.i_2>?): Boolean =
        purchases?.any { it.c.optInt("purchaseState", 1) != 4 } ?: false

    fun markSubscribed() {
        AppUtils.mButton?.setText(AppUtils.activity.getString(R.string.donate5))
        subStatus="true";
        l.g.a.a.k1.e.X(AppUtils.activity)
        val preferenceStore = l.g.a.a.k1.e.O() as l.h.b
        preferenceStore.b_4.edit().putString("subStatus", "true").apply()
    }


}
