/*
 * Immutable record of a sale return: number, status, customer, linked stock-in, source document,
 * reason and audit fields, most of them nullable.
 */
package com.taldetia.rohanpda.models

class SaleReturn(
  val id: Int,
  val number: String,
  val status: SaleReturnStatus,
  val customerId: Int,
  val customerCode: String?,
  val customerName: String?,
  val stockInId: Int?,
  val stockInNumber: String?,
  val sourceType: String?,
  val sourceTypeName: String?,
  val sourceId: Int?,
  val sourceNumber: String?,
  val reason: String?,
  val description: String?,
  val createBy: String?,
  val createUserName: String?,
  val createTime: String?,
  val updateBy: String?,
  val updateUserName: String?,
  val updateTime: String?
)
