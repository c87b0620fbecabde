/*
 * Records the outcome of one check rule, linked by checkRuleId.
 */
package com.taldetia.rohanpda.models

class MaterialCheckRuleResult(
    val checkRuleId: Int,
    val result: InspectionResult,
    val value: String?,
    val description: String?
)
