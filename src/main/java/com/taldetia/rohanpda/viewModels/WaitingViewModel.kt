/*
 * Tracks a busy state for the UI while suspend blocks run, and turns their failures into an error
 * message. Each running block pushes its message onto a stack: isWaiting stays true until the
 * stack empties, and message shows the entry on top. startAsync launches blocks on the IO
 * dispatcher and counts live jobs, so exclusiveFlag stays true while any job runs.
 * startAsyncExclusive refuses to launch while that count is above zero. start runs a block inline
 * in the caller's coroutine, with the same waiting and error handling.
 */
package com.taldetia.rohanpda.viewModels

import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.I18n
import java.util.Stack
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class WaitingViewModel : ViewModel() {
    companion object {
        private const val TAG = "WaitingViewModel"
    }

    /**
     * Entries may be null, so a block started without a message still counts as waiting.
     */
    private val waitingStack = Stack<String?>()
    private val _isWaiting = MutableLiveData(false)
    val isWaiting: LiveData<Boolean> = _isWaiting

    private val _exclusiveFlag = MutableLiveData(false)
    val exclusiveFlag: LiveData<Boolean> = _exclusiveFlag
    /**
     * Counts jobs that have been started but have not yet completed.
     */
    private val asyncCount = AtomicInteger(0)


    private val _message = MutableLiveData<String?>()
    val message: LiveData<String?> = _message



    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage
    /**
     * postValue lets callers set the error from any thread.
     */
    fun setErrorMessage(value: String?) {
        _errorMessage.postValue(value)
    }
    fun setErrorMessage(@StringRes messageResId: Int) {
        _errorMessage.postValue(I18n.getString(messageResId))
    }

    private fun addWaiting(message: String? = null) {
        waitingStack.push(message)
        _message.postValue(message)
        _isWaiting.postValue(true)
    }

    private fun removeWaiting() {
        if (!waitingStack.empty()) {
            val s = waitingStack.pop()
            // Popping the last entry leaves the popped text shown. Otherwise the entry beneath is
            // shown again: with [A, B], popping B shows A.
            _message.postValue(if (waitingStack.empty()) s else waitingStack.peek())
            _isWaiting.postValue(!waitingStack.empty())
        }
    }

    fun startAsyncExclusive(
        @StringRes messageResId: Int,
        block: suspend () -> Unit
    ): Boolean=startAsyncExclusive(viewModelScope, I18n.getString(messageResId), block)

    fun startAsyncExclusive(
        message: String?,
        block: suspend () -> Unit
    ): Boolean=startAsyncExclusive(viewModelScope, message, block)

    fun startAsyncExclusive(
        scope: CoroutineScope,
        message: String?,
        block: suspend () -> Unit
    ): Boolean {
        // The check uses a counter raised before the task launches, so a second call made right
        // after the first one sees it at once.
        synchronized(asyncCount) {
            // Any running job, exclusive or not, blocks a new exclusive one; false tells the
            // caller that nothing was launched.
            if (asyncCount.get() > 0) {
                return false
            }
            startAsync(scope, message, block)
        }
        return true
    }

    fun startAsync(
        @StringRes messageResId: Int,
        block: suspend () -> Unit
    )=startAsync(viewModelScope, I18n.getString(messageResId), block)

    fun startAsync(
        message: String?,
        block: suspend () -> Unit
    )=startAsync(viewModelScope,message,block)

    fun startAsync(
        scope: CoroutineScope,
        message: String?,
        block: suspend () -> Unit
    ) {
        // The count is raised outside the coroutine, so the decrement in invokeOnCompletion
        // balances it even if the job is cancelled before its body runs.
        asyncCount.incrementAndGet()
        scope.launch(Dispatchers.IO) {
            addWaiting(message)
            try {
                // Clears any error left over from an earlier block.
                _errorMessage.postValue(null)
                _exclusiveFlag.postValue(true)
                block()
            } catch (e: HttpException) {
                Log.e(TAG, "startAsync", e)
                e.printStackTrace()
                handleHttpExceptionMessage(e)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it reaches the scope instead of being reported as an
                // error. This catch must come before the generic Exception catch, which would
                // otherwise swallow it.
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "startAsync", e)
                e.printStackTrace()
                _errorMessage.postValue( e.localizedMessage)

            }
            finally {
                // Pops the stack entry on success, failure or cancellation alike.
                removeWaiting()
            }
        }.invokeOnCompletion {
            // With two jobs running, the first to finish lowers the count to 1, so the flag stays
            // true; it turns false only when the last job ends.
            _exclusiveFlag.postValue(asyncCount.decrementAndGet() > 0)
        }
    }

    /**
     * Suspends until the block ends and leaves asyncCount and exclusiveFlag untouched.
     */
    suspend fun start(
        message: String,
        block: suspend () -> Unit
    ) {
        addWaiting(message)
        try {

            _errorMessage.postValue(null)
            block()
        } catch (e: HttpException) {
            Log.e(TAG, "start", e)
            e.printStackTrace()
            handleHttpExceptionMessage(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "start", e)
            e.printStackTrace()
            _errorMessage.postValue(e.localizedMessage)
        }
        finally {
            removeWaiting()
        }
    }

    private fun handleHttpExceptionMessage(ex: HttpException) {
        // Listed codes map to localized strings; any other code, such as 502, falls back to the
        // exception's own message.
        when (ex.code()) {
            400 -> _errorMessage.postValue(I18n.getString(R.string.error_400))
            401 -> _errorMessage.postValue(I18n.getString(R.string.error_401))
            403 -> _errorMessage.postValue(I18n.getString(R.string.error_403))
            404 -> _errorMessage.postValue(I18n.getString(R.string.error_404))
            500 -> _errorMessage.postValue(I18n.getString(R.string.error_500))
            else ->
                _errorMessage.postValue(ex.localizedMessage)
        }
    }


}
