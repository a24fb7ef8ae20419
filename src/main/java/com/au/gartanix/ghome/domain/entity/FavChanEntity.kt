/*
 * One favChan row; num is the primary key, so equal num values collide.
 */
package com.au.gartanix.ghome.domain.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favChan")
data class FavChanEntity(
        val id: Int,
        @PrimaryKey
        val num: Int,
        val name: String,
        val order: Int
)
