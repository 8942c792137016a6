/*
 * Holds a plan's description and code, which Gson reads from upper-case JSON keys.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class PlanInfo(
    @SerializedName("PLANDESC")
    val pLANDESC: String? = null,
    @SerializedName("PLANCODE")
    val pLANCODE: String? = null,

    )
