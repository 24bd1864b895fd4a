/*
 * A Sandwich suspend operator that reacts to failed API responses by showing short toasts and does
 * nothing on success. Both failure callbacks switch to Dispatchers.Main before toasting, because
 * the response may arrive on a background thread. Toasts use the application context, so no
 * activity is kept alive.
 */
package com.ixvevia.deform.exception

import android.app.Application
import android.widget.Toast
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import com.skydoves.sandwich.operators.ApiResponseSuspendOperator
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlobalResponseOperator<T>(
    private val application: Application
) : ApiResponseSuspendOperator<T>() {

    override suspend fun onSuccess(apiResponse: ApiResponse.Success<T>) = Unit

    /**
     * Status 500, 502 and 400 get fixed text. Any other status shows its name, code and message;
     * for example, a 404 shows "NotFound(404): " followed by the message.
     */
    override suspend fun onError(apiResponse: ApiResponse.Failure.Error<T>) = apiResponse.run {
        withContext(Dispatchers.Main) {
            when (statusCode) {
                StatusCode.InternalServerError -> toast("InternalServerError")
                StatusCode.BadGateway -> toast("BadGateway")
                StatusCode.BadRequest -> toast("Bad Request")
                else -> toast("$statusCode(${statusCode.code}): ${this@run.message()}")
            }
        }
    }

    /**
     * A refused connection (ConnectException) shows a fixed server-down text. Any other exception
     * shows its message() text.
     */
    override suspend fun onException(apiResponse: ApiResponse.Failure.Exception<T>) = apiResponse.run {
        withContext(Dispatchers.Main) {
            when (exception) {
                is ConnectException -> toast("Internal Server Down")
                else -> toast(this@run.message())
            }
        }
    }

    private fun toast(message: String) =
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show()

}
