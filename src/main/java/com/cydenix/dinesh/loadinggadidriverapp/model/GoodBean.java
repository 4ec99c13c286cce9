/*
 * Maps one JSON object with keys id and goods onto two strings through Gson, with getters and
 * setters for each. A missing key leaves its field null, and Serializable lets instances pass
 * through Java serialization.
 */
package com.cydenix.dinesh.loadinggadidriverapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodBean implements Serializable
{
   @SerializedName("id")
   @Expose
   private String _Goodid;
   @SerializedName("goods")
   @Expose
   private String _GoodName;

   public String get_Goodid() {
      return _Goodid;
   }

   public void set_Goodid(String _Goodid) {
      this._Goodid = _Goodid;
   }

   public String get_GoodName() {
      return _GoodName;
   }

   public void set_GoodName(String _GoodName) {
      this._GoodName = _GoodName;
   }


}
