/*
 * Starts a billing connection for the activity and waits briefly for its asynchronous subscription
 * status. A premium status changes the options menu icon, and the final status string is saved to
 * shared preferences.
 */
package app.billing

import android.util.Log
import com.pellelor.videographer.Main4Activity
import com.pellelor.videographer.R
import com.preference.PowerPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun CoroutineScope.getPremiumStatus(activity: Main4Activity) : Int {
        activity.billing = GoogleBilling(activity)
        activity.billing.initBillingClient()

        activity.billing.startConnection()
        // Checks at most five times, 300 ms apart, so it waits about 1.5 s while subStatus is
        // still the string "null".
        for (i in 0..4) {

            //Цикл для ожидания окончания запроса
            if (activity.billing.subStatus == "null") {


                Log.v("corotune", i.toString())
                delay(300)

            } else if (activity.billing.subStatus == "false") {
                cancel()

            } else if (activity.billing.subStatus == "true") {
                activity.optionsMenu.getItem(3).setIcon(R.drawable.crown6)
            }
        }
        activity.unusedText = activity.billing.subStatus

    PowerPreference.init(activity)
    // Whatever status was reached, including "null" after the wait, is saved under "subStatus".
    PowerPreference.getDefaultFile().sharedPreferences.edit().putString("subStatus", activity.unusedText).apply()


   return Log.v("statusSub0", "${activity.unusedText}")

}
