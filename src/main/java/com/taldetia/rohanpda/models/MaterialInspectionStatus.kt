/*
 * Lifecycle states of an inspection, labelled by MaterialInspectionKt's toLocalString.
 */
package com.taldetia.rohanpda.models

enum class MaterialInspectionStatus {
    New,
    Confirmed,
    Inspecting,
    Finished,
    Cancelled
}
