package app.billing

import android.util.Log

 object AcknowledgeLogger : l.a.a.a.b {
     override fun a(result: l.a.a.a.h) {
         Log.v("axknowlerge",result.a.toString())
     }

}
