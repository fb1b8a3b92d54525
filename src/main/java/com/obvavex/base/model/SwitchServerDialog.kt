package com.obvavex.base.model

import android.app.Activity
import android.app.AlertDialog
import com.google.gson.Gson
import com.obvavex.base.library.Callback

/**
 * Lists the host sets by name; the chosen set is stored in PublicInfo and Constants' hosts reload.
 */
class SwitchServerDialog(private val callback: Callback<Void>?, private val activity: Activity) {

    fun show(title: String, hosts: List<Map<String, String>>) {
        val names = hosts.map { it["name"] ?: "" }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(names) { dialog, which ->
                PublicInfo.saveString(Constants.keyServerHosts, Gson().toJson(hosts[which]))
                Constants.loadHosts()
                dialog.dismiss()
                callback?.onResult(null)
            }
            .show()
    }
}
