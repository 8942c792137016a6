/*
 * Holds one order record parsed from JSON, with Gson mapping each snake_case key to a camelCase
 * property through @SerializedName. Every property is nullable and defaults to null, so a key
 * missing from the JSON leaves its property null. Region fields (province, city, kecamatan,
 * kelurahan), customerRate and finalCharge are integers, while the coordinates lat and lng stay
 * strings. Implementing Serializable lets an instance pass through Java serialization.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only remarks, status, finalCharge and serviceDatetime are var, so just these four can be changed
 * on an existing instance. As a data class, equals and copy cover every listed property.
 */
data class Order (

  @SerializedName("t_code")
  val tCode: String? = null,
  @SerializedName("city")
  val city: Int? = null,
  @SerializedName("created_at")
  val createdAt: String? = null,
  @SerializedName("task_id")
  val taskId: String? = null,
  @SerializedName("province")
  val province: Int? = null,
  @SerializedName("updated_at")
  val updatedAt: String? = null,
  @SerializedName("mobile_phone")
  val mobilePhone: String? = null,
  @SerializedName("customer_rate")
  val customerRate: Int? = null,
  @SerializedName("service_list")
  val serviceList: String? = null,
  @SerializedName("email")
  val email: String? = null,
  @SerializedName("lat")
  val lat: String? = null,
  @SerializedName("address")
  val address: String? = null,
  @SerializedName("device_id")
  val deviceId: String? = null,
  @SerializedName("lng")
  val lng: String? = null,
  @SerializedName("created_by")
  val createdBy: String? = null,
  @SerializedName("kelurahan")
  val kelurahan: Int? = null,
  @SerializedName("alt_phone")
  val altPhone: String? = null,
  @SerializedName("service_type")
  val serviceType: String? = null,
  @SerializedName("customer_nbr")
  val customerNbr: String? = null,
  @SerializedName("product_type")
  val productType: String? = null,
  @SerializedName("customer_rate_remarks")
  val customerRateRemarks: String? = null,
  @SerializedName("post_code")
  val postCode: String? = null,
  @SerializedName("kecamatan")
  val kecamatan: Int? = null,
  @SerializedName("updated_by")
  val updatedBy: String? = null,
  @SerializedName("customer_name")
  val customerName: String? = null,
  @SerializedName("remarks")
  var remarks: String? = null,
  @SerializedName("status")
  var status: String? = null,
  @SerializedName("final_charge")
  var finalCharge: Int? = null,
  @SerializedName("service_datetime")
  var serviceDatetime: String? = null,
  @SerializedName("reward_point")
  val rewardPoint: String? = null
) : Serializable
