/*
 * Lists printer connection states and maps each to a localized label from string resources.
 */
package com.taldetia.rohanpda.printing

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * 连接状态
 */
enum class ConnectionState {
  Disconnected,
  Connecting,
  Connected,
  Error;

  /**
   * Needs a Context to read resources; every state has its own branch, so there is no fallback
   * text.
   */
  fun toLocalString(context: Context): String = when (this) {
    Disconnected -> context.getString(R.string.status_disconnected)//"未连接"
    Connecting -> context.getString(R.string.status_connecting)//"连接中..."
    Connected -> context.getString(R.string.status_connected)//"已连接"
    Error -> context.getString(R.string.status_error)//"错误"
  }
}
