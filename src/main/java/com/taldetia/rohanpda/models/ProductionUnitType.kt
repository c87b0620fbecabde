/*
 * Models a production unit type and keeps four predefined ones, from Factory at level 1 to Station
 * at level 4. The companion finds them by code or id and returns null when nothing matches.
 * toLocalString picks a string resource by code.
 */
package com.taldetia.rohanpda.models

import android.content.Context

import com.taldetia.rohanpda.R

class ProductionUnitType (
    val id: Int,
    val code: String,
    val name: String,
    val level: Int
){
    /**
     * Any code outside the four known ones, such as that of a type built outside the companion,
     * shows its raw name untranslated.
     */
    fun toLocalString(context: Context) : String {
        return when (code) {
            "Factory" -> context.getString(R.string.lab_factory)
            "Workshop" -> context.getString(R.string.lab_workshop)
            "ProductionLine" -> context.getString(R.string.lab_production_line)
            "Station" -> context.getString(R.string.lab_work_station)
            else -> this.name
        }
    }

    companion object {
        private val factory = ProductionUnitType(id = 1, code = "Factory", name = "Factory", level = 1)
        private val workshop = ProductionUnitType(id = 2, code = "Workshop", name = "Workshop", level = 2)
        private val line = ProductionUnitType(id = 3, code = "ProductionLine", name = "Production Line", level = 3)
        private val station = ProductionUnitType(id = 4, code = "Station", name = "Production Station", level = 4)
        private val all = arrayOf (factory, workshop, line, station)
        /**
         * Every predefined code is non-null, so a null code matches nothing and returns null.
         */
        fun get(code: String?) : ProductionUnitType? {
            return all.find { it.code == code }
        }
        fun get (id: Int): ProductionUnitType? {
            return all.find { it.id == id }
        }
        fun getLine() : ProductionUnitType {
            return line
        }
    }
}
