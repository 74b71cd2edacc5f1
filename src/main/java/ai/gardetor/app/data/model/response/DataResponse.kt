/*
 * Generic envelope where either data or error may be null.
 */
package ai.gardetor.app.data.model.response

import com.google.gson.annotations.SerializedName

data class DataResponse<Type>(
    @SerializedName("data") var data: Type?,
    @SerializedName("error") var error: ErrorResponse?
)
