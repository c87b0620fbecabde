package com.taldetia.rohanpda.models

//服务信息
class ServerInfo(val name: String, val url: String, var isSelected: Boolean = false)
