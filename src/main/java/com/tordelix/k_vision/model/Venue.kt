package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Gson builds instances through the no-argument constructor: a
 * key missing from JSON keeps its "-" default, while an explicit JSON null still leaves the field
 * null. Serializable lets it travel in an Intent or Bundle extra.
 */
data class Venue(
    @SerializedName("provinsi") val provinsi: String? = null,
    @SerializedName("kota") val kota: String? = null,
    @SerializedName("t_code") val tCode: String? = null,
    @SerializedName("no_hp") val noHp: String? = null,
    @SerializedName("tanggal_installasi") val tanggalInstallasi: String? = "-",
    @SerializedName("tanggal_survey") val tanggalSurvey: String? = "-",
    @SerializedName("alamat_venue") val alamatVenue: String? = null,
    @SerializedName("category_venue") val categoryVenue: String? = null,
    @SerializedName("title_jabatan") val titleJabatan: String? = null,
    @SerializedName("nama_venue") val namaVenue: String? = null,
    @SerializedName("nama_pic") val namaPic: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("no_po") val noPo: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("notes_po") val notes_po: String? = "-",
    @SerializedName("notes") val notes: String? = "-",
    @SerializedName("category_pekerjaan") val category_pekerjaan: String? = null,
    @SerializedName("type_bayar") val type_bayar: String? = null,
    @SerializedName("tanggal_pickup") val tanggal_pickup: String? = null,
    @SerializedName("type_perangkat") val type_perangkat: String? = "-",
    @SerializedName("biaya") val biaya: String? = null,
    @SerializedName("upload_bap") val upload_bap: String? = null,
    @SerializedName("upload_spk") val upload_spk: String? = null,
) : Serializable
