package com.taldetia.rohanpda.models

/**
 * 版本更新级别
 */
enum class VersionUpdateLevel {
  /** 选择性更新 */
  Optional,

  /** 推荐更新 */
  Recommended,

  /** 重要更新 */
  Important }
