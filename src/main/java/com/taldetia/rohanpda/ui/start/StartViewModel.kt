/*
 * Holds the start flow's shared state as LiveData: the pending new version, whether the update
 * check is suppressed, the current error and the menu list. Every setter uses postValue, so it can
 * be called from any thread; observers get the value later on the main thread, and if several
 * values are posted quickly only the last is delivered. Menus are fetched from the account web
 * service, stored locally through DbMenus, then reread from there into the menus LiveData.
 */
package com.taldetia.rohanpda.ui.start

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.taldetia.rohanpda.db.DbMenus
import com.taldetia.rohanpda.models.PackageVersion
import com.taldetia.rohanpda.models.SystemMenu
import com.taldetia.rohanpda.utility.AppVersionUpdate
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.IconHelper
import com.taldetia.rohanpda.webServices.AccountService

class StartViewModel : ViewModel() {
    /**
     * Starts from AppVersionUpdate.newVersion as it is when the model is created.
     */
    private val _newVersion = MutableLiveData<PackageVersion?>(AppVersionUpdate.newVersion)
    val newVersion: LiveData<PackageVersion?> get() = _newVersion
    private val _preventCheckUpdate = MutableLiveData(false)
    val preventCheckUpdate: LiveData<Boolean> get() = _preventCheckUpdate
    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> get() = _error

    private val _menus = MutableLiveData<List<SystemMenu>?>(null)
    val menus: LiveData<List<SystemMenu>?> get() = _menus

    fun setError(value: String?) {
        _error.postValue(value)
    }

    fun setNewVersion(value: PackageVersion?) {
        _newVersion.postValue(value)
    }

    fun setPreventCheckUpdate(value: Boolean) {
        _preventCheckUpdate.postValue(value)
    }

    /**
     * Clears the pending version and suppresses further checks; completeCheckUpdate posts the same
     * two values.
     */
    fun skipCheckUpdate() {
        _newVersion.postValue(null)
        _preventCheckUpdate.postValue(true)
    }

    fun completeCheckUpdate() {
        _newVersion.postValue(null)
        _preventCheckUpdate.postValue(true)
    }

    suspend fun loadRemoteMenus(context: Context): Boolean {
        Log.d(TAG, "loadRemoteMenus")
        val service = HttpHelper.webService(AccountService::class.java, context, null, "application/json")
        val resultT = service.getMenus()
        // A null or failed response returns false without touching the stored menus.
        if (resultT != null) {
            val isSuccess = resultT.isSuccess
            val menus = resultT.value
            if (isSuccess && menus != null) {
                DbMenus.clearMenus(context)

                // Entries titled exactly "-" are dropped before saving. Each icon name is mapped
                // to an iconId, and entries without an icon keep their iconId unchanged.
                val mns = menus.filter { it.title != "-" }
                mns.forEach {
                    if (it.icon != null) it.iconId = IconHelper.nameToId(it.icon)
                }

                DbMenus.saveMenus(context, mns)

                // Rereads from the database rather than posting mns directly, so menus reflects
                // what was stored.
                loadMenus(context)

                return true
            }
        }

        return false
    }

    /**
     * load from local
     */
    fun loadMenus(context: Context): Int {
        // The return value is the number of rows read from the database, which can differ from the
        // size of the list that buildTree produces and posts.
        val result = DbMenus.loadMenus(context)
        val mns = SystemMenu.buildTree(result)
        _menus.postValue(mns)
        return result.size
    }

    companion object {
        private const val TAG: String = "StartViewModel"
    }
}
