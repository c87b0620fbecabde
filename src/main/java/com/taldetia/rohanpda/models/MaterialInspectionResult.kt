/*
 * Possible outcomes of an inspection, labelled by MaterialInspectionKt's toLocalString.
 */
package com.taldetia.rohanpda.models

enum class MaterialInspectionResult {
    Pending,
    AllPassed,
    AllRejected,
    PartiallyPassed
}
