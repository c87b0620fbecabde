package com.taldetia.rohanpda.models

//对象的自定义扩展属性值
class ObjectExtensionProperty(
    val id:Int,
    val code:String,
    val name:String,
    val dataType: GeneralDataType,
    val defaultValue:String,
    val sortIndex:Int,
    val description:String,
    val isEnabled:Boolean,
    val value: String?
) {
}
