/*
 * Generic envelope for list results: the payload sits in data and meta carries pagination as plain
 * integers (limit, start, total).
 */
package ai.gardetor.app.data.model.response

import com.google.gson.annotations.SerializedName

data class DataWithMetaResponse<Type>(
    @SerializedName("data") var data: Type?,
    @SerializedName("meta") var meta: Meta
) {
    data class Meta(
        @SerializedName("pagination") var pagination: Pagination
    )

    data class Pagination(
        @SerializedName("limit") var limit: Int,
        @SerializedName("start") var start: Int,
        @SerializedName("total") var total: Int
    )
}
