package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * aktivasi-stb/process's result: the registered customer and, for VISIONKU, what the OTP step
 * needs.
 */
data class StbAct(
    @SerializedName("data") val data: Data? = null
) {
    data class Data(
        @SerializedName("idPelanggan") val idPelanggan: String? = null,
        @SerializedName("noRegistrasi") val noRegistrasi: String? = null,
        @SerializedName("noHP") val noHP: String? = null,
        @SerializedName("noSerialSTB") val noSerialSTB: String? = null,
        @SerializedName("kodeOTP") val kodeOTP: String? = null
    )
}
