/*
 * Logs the response code that the billing library reports when it finishes acknowledging a
 * purchase.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

 object AcknowledgeLogger : AcknowledgePurchaseResponseListener {
     override fun onAcknowledgePurchaseResponse(result: BillingResult) {
         Log.v("axknowlerge",result.responseCode.toString())
     }

}
