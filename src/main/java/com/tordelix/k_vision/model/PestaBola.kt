package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable so it can be passed whole between screens, so every field type must stay
 * serializable too. Every parameter has a default, so Gson builds this class through the no-argument
 * constructor: a key missing from JSON keeps its "-" default, while an explicit JSON null still
 * leaves the field null. Code that reads them should still check for null.
 */
data class PestaBola(

	@field:SerializedName("provinsi")
	val provinsi: String? = null,

	@field:SerializedName("kota")
	val kota: String? = null,

	@field:SerializedName("t_code")
	val tCode: String? = null,

	@field:SerializedName("no_hp")
	val noHp: String? = null,

	@field:SerializedName("tanggal_installasi")
	val tanggalInstallasi: String?="-",

	@field:SerializedName("nama_teknisi")
	val nama_teknisi: String? = null,

	@field:SerializedName("tanggal_survey")
	val tanggalSurvey: String?="-",

	@field:SerializedName("alamat_venue")
	val alamatVenue: String? = null,

	@field:SerializedName("category_venue")
	val categoryVenue: String? = null,

	@field:SerializedName("title_jabatan")
	val titleJabatan: String? = null,

	@field:SerializedName("nama_venue")
	val namaVenue: String? = null,

	@field:SerializedName("nama_pic")
	val namaPic: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("no_po")
	val noPo: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("verified")
	val verified: Int? = null,

	@field:SerializedName("asuransi")
	val asuransi: Int? = null,

	@field:SerializedName("biaya")
	val biaya: Int? = null,

	@field:SerializedName("type_perangkat")
	val type_perangkat: String? = "-",

	@field:SerializedName("category_pekerjaan")
	val category_pekerjaan: String? = null,

	@field:SerializedName("type_bayar")
	val type_bayar: String? = "-",

	@field:SerializedName("notes")
	val notes: String? = "-",

	@field:SerializedName("notes_po")
	val notes_po: String? = "-",

	@field:SerializedName("tanggal_pickup")
	val tanggal_pickup: String? = null,

	@field:SerializedName("upload_bap")
	val upload_bap: String? = null,

	@field:SerializedName("upload_spk")
	val upload_spk: String? = null
): Serializable
