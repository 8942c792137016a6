/*
 * Holds the KODE, KETERANGAN and Nomoref fields of a JSON reply; absent keys stay null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class OtpResp (

  @SerializedName("KODE"  ) val KODE  : String? = null,
  @SerializedName("KETERANGAN"  ) val KETERANGAN  : String? = null,
  @SerializedName("Nomoref"  ) val Nomoref  : String? = null
)
