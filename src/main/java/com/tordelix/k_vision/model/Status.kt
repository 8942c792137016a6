/*
 * Maps the upper-case keys MESSAGE, TRANSACTIONNO and ERRORNO to nullable strings whose names
 * lower only the first letter.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Status(

    @SerializedName("MESSAGE"       ) val mESSAGE       : String? = null,
    @SerializedName("TRANSACTIONNO" ) val tRANSACTIONNO : String? = null,
    @SerializedName("ERRORNO"       ) val eRRORNO       : String? = null

)
