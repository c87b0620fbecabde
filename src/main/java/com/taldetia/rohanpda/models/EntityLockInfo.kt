package com.taldetia.rohanpda.models

/**
 * 单据(实体)的锁信息
 */
class EntityLockInfo(
    /**
     * 唯一 ID
     */
    val id: Int,

    /**
     * 实体类型
     */
    val entityType: String,

    /**
     * 实体 ID
     */
    val entityId: Int,

    /**
     * 锁定人类型
     */
    val lockerType: String?,

    /**
     * 锁定人类型名称
     */
    val lockerTypeName: String?,

    /**
     * 锁定人 ID
     */
    val lockerId: Int,

    /**
     * 锁定人编号
     */
    val lockerCode: String?,

    /**
     * 锁定时间
     */
    val lockTime: String?,

    /**
     * 加锁原因
     */
    val reason: String?,
) {
}
