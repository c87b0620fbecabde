/*
 * Enum with two material tracking modes: by piece or by batch.
 */
package com.taldetia.rohanpda.models

enum class MaterialTrackAccuracy{
    ByPiece, //按照每个的精度
    ByBatch //按照批次号跟踪
}
