/*
 * Wraps a single permission id string for menu access.
 */
package com.taldetia.rohanpda.models

class MenuPermission(
   val permissionId:String
)
