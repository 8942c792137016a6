/*
 * Holds one customer record that Gson fills from JSON. The @SerializedName tags map upper-case,
 * mixed-case and hyphenated keys such as "FLEX-ATTRIBUTE-INFO" onto these properties. Nested
 * objects become ContactInfo, AddressInfo and FlexAttributeInfo, and the CONTRACTINFO array
 * becomes a list of ContractInfo.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null instead of failing the parse.
 */
data class CustomerInfo(

	@field:SerializedName("STB")
	val sTB: String? = null,

	@field:SerializedName("CATEGORYDESC")
	val cATEGORYDESC: String? = null,

	@field:SerializedName("ContactInfo")
	val contactInfo: ContactInfo? = null,

	@field:SerializedName("OPENTITY")
	val oPENTITY: String? = null,

	@field:SerializedName("AddressInfo")
	val aDDRESSINFO: AddressInfo? = null,

	@field:SerializedName("FIRSTNAME")
	val fIRSTNAME: String? = null,

	@field:SerializedName("FLEX-ATTRIBUTE-INFO")
	val fLEXATTRIBUTEINFO: FlexAttributeInfo? = null,

	@field:SerializedName("CUSTOMERTYPE")
	val cUSTOMERTYPE: String? = null,

	@field:SerializedName("SC")
	val sC: String? = null,

	@field:SerializedName("CONTRACTINFO")
	val contractInfo: List<ContractInfo>? = null,

	@field:SerializedName("MIDDLENAME")
	val mIDDLENAME: String? = null,

	@field:SerializedName("CUSTOMERNO")
	val cUSTOMERNO: String? = null,

	@field:SerializedName("LASTNAME")
	val lASTNAME: String? = null,

	@field:SerializedName("OPENTITYNAME")
	val oPENTITYNAME: String? = null,

	@field:SerializedName("CUSTOMERTYPEDESC")
	val cUSTOMERTYPEDESC: String? = null
)
