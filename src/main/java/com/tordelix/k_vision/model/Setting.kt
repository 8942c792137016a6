/*
 * Pairs editable title and description text with an AppCompatActivity subclass.
 */
package com.tordelix.k_vision.model

import androidx.appcompat.app.AppCompatActivity

data class Setting(

    var title:String ,
    var description:String,
    val activity: Class<out AppCompatActivity>

)
